/*
 * Shows the final card screen and lets the user share the card image, drawable lastbg, four ways:
 * through a generic send intent, through send intents limited to WhatsApp or WeChat, or by posting
 * it as a photo through the Facebook SDK. onCreate decodes the image into Sbitmap once and starts
 * AddTaskdown, which saves a JPEG copy to external storage on a background thread. The touch
 * handler reuses Sbitmap to write the files it shares. The Facebook path runs authorize, then a
 * name lookup on a worker thread, then mFbHandler on the UI thread, then an async POST whose
 * listener returns to the UI through mRunOnUi. The one mProgress dialog is shown and hidden at
 * each step of that chain.
 */
package com.briraren.proposal.cards.valentine.week;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.mobmatrix.mmappwall.MM;
import com.revmob.RevMob;
import com.revmob.ads.fullscreen.RevMobFullscreen;

import facebook.android.AsyncFacebookRunner;
import facebook.android.BaseRequestListener;
import facebook.android.DialogError;
import facebook.android.Facebook;
import facebook.android.FacebookError;
import facebook.android.SessionStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Registered as the touch listener for all four share views; onTouch tells them apart by comparing
 * the view reference.
 */
public class ShareFb extends Activity implements View.OnTouchListener {

	/**
	 * Stream used only by the generic share branch; the WhatsApp and WeChat branches open their
	 * own local streams.
	 */
	FileOutputStream fo;
	TextView Share;
	ImageView IV;
	/**
	 * Card bitmap decoded in onCreate and read both by the touch branches and by downloadFile2 on
	 * the AsyncTask thread, so it must be set before AddTaskdown starts.
	 */
	Bitmap Sbitmap;

	public static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	/**
	 * Permissions requested by authorize when the Facebook view is tapped.
	 */
	public static final String[] PERMISSIONS = new String[] {
			"publish_stream", "read_stream", "offline_access" };
	public Facebook mFacebook;
	TextView  fb;
	/**
	 * JPEG bytes of the card, filled on the Facebook tap before authorize and read later as the
	 * picture parameter in postToFacebook.
	 */
	public byte[] image;
	public ProgressDialog mProgress;
	/**
	 * Created on the main thread with that thread's looper, so WallPostListener can post UI work
	 * back to it from the request callback.
	 */
	public Handler mRunOnUi = new Handler();
	LinearLayout ll;
	TextView whatsApp;
	TextView weChat;
	Bitmap bit;
	MM mm;
	String filepath;
	String REVMOB_APP_ID = "YOUR_REVMOB_APP_ID";

	 RevMobFullscreen fullscreen;
	 RevMob revmob;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sharefb);
		mm = new MM(getApplicationContext());
		 AdView ad=(AdView)findViewById(R.id.maha1);
		 ad.loadAd(new AdRequest());
		Share = (TextView) findViewById(R.id.share);
		Share.setOnTouchListener(this);
		ll=(LinearLayout)findViewById(R.id.ll);
		ll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping the ll layout starts the j activity.
				Intent i=new Intent(getApplicationContext(),j.class);
				startActivity(i);
			}
		});
		fb = (TextView) findViewById(R.id.fb);
		fb.setOnTouchListener(this);
		
		whatsApp = (TextView) findViewById(R.id.rateme);
		whatsApp.setOnTouchListener(this);
		
	
		weChat = (TextView) findViewById(R.id.more);
		weChat.setOnTouchListener(this);
				
		// Must run before AddTaskdown is started below, because that task's background work
		// compresses Sbitmap.
		Sbitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.lastbg);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		Sbitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		new AddTaskdown().execute();
		
		// Created before any touch can reach the Facebook chain, which shows and dismisses this
		// single dialog at each step.
		mProgress = new ProgressDialog(this);
		mFacebook = new Facebook(APP_ID);
		// Loads a Facebook session saved by SessionStore, if there is one, into mFacebook.
		SessionStore.restore(mFacebook, this);

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

		}
		// Acts only on the finger-up event. Returning true for every event, the down event
		// included, keeps this view receiving the rest of the gesture.
		if (event.getAction() == MotionEvent.ACTION_UP) {

			if (v == Share) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/jpeg");
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				Sbitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
				// Overwrites vCard.jpg in the external storage root on each tap. If the write
				// throws, the exception is only printed and the intent still carries the file's
				// URI.
				File f = new File(Environment.getExternalStorageDirectory()
						+ File.separator + "vCard.jpg");
				try {
					f.createNewFile();
					fo = new FileOutputStream(f);
					fo.write(bytes.toByteArray());
					fo.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

				share.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(f));
				share.putExtra(Intent.EXTRA_TITLE,
						"Love Proposal 4 Valentine Day");
				share.putExtra(Intent.EXTRA_SUBJECT,
						"Love Proposal 4 Valentine Day");
				share.putExtra(
						Intent.EXTRA_TEXT,
						"Propose your loved one by the cards through this wonderful android app .\nAll Quotes are very Nice  . I recommend to try it once, Follow the link to install it from Google Play Market..\n   https://play.google.com/store/apps/details?id=com.briraren.proposal.cards.valentine.week&rdid=com.briraren.proposal.cards.valentine.week&rdot=1&feature=md");
				startActivity(share);
			}

			// FACEBOOK

			if (v == fb) {
				
				// Decodes lastbg afresh instead of reusing Sbitmap and stores its full-quality
				// JPEG bytes in image before authorizing. postToFacebook reads image only after
				// login and the name lookup have both succeeded.
				bit= BitmapFactory.decodeResource(getResources(),
						R.drawable.lastbg);
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				bit.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				image = bos.toByteArray();
				// On success the login listener carries on the chain; a failure only shows a
				// toast, and cancel does nothing.
				mFacebook.authorize(this, PERMISSIONS, -1,
						new FbLoginDialogListener());

			}

			// WhatsApp

			if (v == whatsApp) {
				Intent waIntent = new Intent(Intent.ACTION_SEND);
				waIntent.setType("image/jpeg");
				ByteArrayOutputStream bytes2 = new ByteArrayOutputStream();
				Sbitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes2);
				// The WhatsApp and WeChat branches both write newyearcard.jpg, so a later tap on
				// either one overwrites the file the other sent.
				File f = new File(Environment.getExternalStorageDirectory()
						+ File.separator + "newyearcard.jpg");
				try {
					f.createNewFile();
					FileOutputStream fo = new FileOutputStream(f);
					fo.write(bytes2.toByteArray());
					fo.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Limiting the intent to one package makes resolveActivity return null when that
				// app is not installed, which selects the toast branch.
				waIntent.setPackage("com.whatsapp");
				waIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
				if (waIntent.resolveActivity(getPackageManager()) != null) {
					waIntent.putExtra(Intent.EXTRA_TEXT, "Propose your loved one by the cards through this wonderful android app .\nAll Quotes are very nice to send to your valentine . I recommend to try it once, Follow the link to install it from Google Play Market..\n   https://play.google.com/store/apps/details?id=com.briraren.proposal.cards.valentine.week&rdid=com.briraren.proposal.cards.valentine.week&rdot=1&feature=md");
					startActivity(Intent.createChooser(waIntent, "Share with"));
				} else {
					Toast.makeText(this, "WhatsApp not Installed",
							Toast.LENGTH_SHORT).show();
				}
			}
			// WeChat
			if (v == weChat) {
				Intent weChatIntent = new Intent(Intent.ACTION_SEND);
				weChatIntent.setType("image/jpeg");
				ByteArrayOutputStream bytes2 = new ByteArrayOutputStream();
				Sbitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes2);
				File f = new File(Environment.getExternalStorageDirectory()
						+ File.separator + "newyearcard.jpg");
				try {
					f.createNewFile();
					FileOutputStream fo = new FileOutputStream(f);
					fo.write(bytes2.toByteArray());
					fo.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Same flow as the WhatsApp branch, with a different target package.
				weChatIntent.setPackage("com.tencent.mm");
				weChatIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
				if (weChatIntent.resolveActivity(getPackageManager()) != null) {
					weChatIntent.putExtra(Intent.EXTRA_TEXT, "\n Propose your loved one by the cards through this wonderful android app.\nAll Quotes are very nice to send to your valentine . I recommend to try it once, Follow the link to install it from Google Play Market..\n   https://play.google.com/store/apps/details?id=com.briraren.proposal.cards.valentine.week&rdid=com.briraren.proposal.cards.valentine.week&rdot=1&feature=md");
					startActivity(Intent.createChooser(weChatIntent, "Share with"));
				} else {
					Toast.makeText(this, "WeChat not Installed",
							Toast.LENGTH_SHORT).show();
				}
			}


			
          	}
		
		
		
		return true;
	}


	/**
	 * Writes Sbitmap as a quality-75 JPEG into a folder named " Love Proposal 4 Valentine Day",
	 * with a leading space, under external storage, and creates the folder first if it is absent.
	 */
	void downloadFile2(String fileUrl) {
		File direct = new File(Environment.getExternalStorageDirectory()
				+ "/ Love Proposal 4 Valentine Day");

		if (!direct.exists()) {
			// A failed mkdir is ignored; opening the file below then throws FileNotFoundException,
			// which is caught and printed.
			if (direct.mkdir()) {
				// directory is created;
			}
		}

		filepath = Environment.getExternalStorageDirectory().getAbsolutePath();

		FileOutputStream fos;
		try {
			// The file name appends the lastbg resource id as a decimal int: 0x7f020010 becomes
			// 2130837520, giving "Love Proposal 4 Valentine Day2130837520.jpg".
			fos = new FileOutputStream(filepath
					+ "/ Love Proposal 4 Valentine Day"
					+ "/Love Proposal 4 Valentine Day" + R.drawable.lastbg
					+ ".jpg");
			Sbitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
			fos.flush();
			fos.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	/**
	 * Runs downloadFile2 off the UI thread behind a progress dialog the user cannot cancel.
	 * onPreExecute and onPostExecute run on the UI thread, so the dialog is shown and dismissed
	 * there.
	 */
	class AddTaskdown extends AsyncTask<Void, Void, Void> {
		private ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(ShareFb.this);
			dialog.setMessage("Retrieving data ...");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected Void doInBackground(Void... unused) {
			downloadFile2("android.resource://" + getPackageName() + "/"
					+ R.drawable.lastbg);
			return null;

		}

		@Override
		protected void onProgressUpdate(Void... unused) {

		}

		@Override
		protected void onPostExecute(Void unused) {
			dialog.dismiss();
		}
	}


	
	/**
	 * Receives the result of authorize. Only onComplete carries on the chain, and it saves the
	 * session first so SessionStore.restore can reuse it in a later onCreate.
	 */
	private final class FbLoginDialogListener implements Facebook.DialogListener {
		public void onComplete(Bundle values) {
			SessionStore.save(mFacebook, ShareFb.this);
			getFbName();
		}

		public void onFacebookError(FacebookError error) {
			Toast.makeText(ShareFb.this, "Facebook connection failed",
					Toast.LENGTH_SHORT).show();
		}

		public void onError(DialogError error) {
			Toast.makeText(ShareFb.this, "Facebook connection failed",
					Toast.LENGTH_SHORT).show();
		}

		public void onCancel() {
		}
	}

	/**
	 * Shows the progress dialog, then fetches the user's profile on a worker thread, since
	 * mFacebook.request is a synchronous network call.
	 */
	private void getFbName() {
		mProgress.setMessage("Finalizing ...");
		mProgress.show();

		new Thread() {
			@Override
			public void run() {
				String name = "";
				// what stays 1 unless both the request and the parse succeed. Any exception, such
				// as getString failing when the reply has no name field, leaves what at 1 and name
				// empty.
				int what = 1;

				try {
					String me = mFacebook.request("me");
					JSONObject jsonObj = (JSONObject) new JSONTokener(me)
							.nextValue();
					name = jsonObj.getString("name");
					what = 0;
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				// Hands the result to mFbHandler so the dialog and toasts are handled on the UI
				// thread.
				mFbHandler.sendMessage(mFbHandler.obtainMessage(what, name));
			}
		}.start();
	}

	/**
	 * Created during field initialization on the main thread, so handleMessage runs there. A what
	 * of 0 means success, with msg.obj holding the name; any other value means failure.
	 */
	private Handler mFbHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mProgress.dismiss();

			if (msg.what == 0) {
				String username = (String) msg.obj;
				// An empty name from a successful reply is saved and shown as "No Name".
				if (username.equals(""))
					username = "No Name";

				SessionStore.saveName(username, ShareFb.this);
				Toast.makeText(ShareFb.this, "Connected to Facebook as " + username,
						Toast.LENGTH_SHORT).show();
				// Posts with an empty message; the picture comes from image, which was set on the
				// Facebook tap.
				postToFacebook("");
			} else {
				Toast.makeText(ShareFb.this, "Facebook connection failed",
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	private void postToFacebook(String review) {
		mProgress.setMessage("Posting ...");
		mProgress.show();

		Bundle params = new Bundle();
		params.putString("message", review);

		// The name parameter joins the title, the promotional text and the link with no separator
		// between them.
		params.putString("name", "Love Proposal 4 Valentine Day" +

				"Propose your loved one by the cards through this wonderful android app .\nAll Quotes are very nice to send to your valentine . I recommend to try it once, Follow the link to install it from Google Play Market..\n   https://play.google.com/store/apps/details?id=com.briraren.proposal.cards.valentine.week&rdid=com.briraren.proposal.cards.valentine.week&rdot=1&feature=md"+
				"https://play.google.com/store/apps/details?id=com.briraren.proposal.cards.valentine.week&rdid=com.briraren.proposal.cards.valentine.week&rdot=1&feature=md"
				);
		params.putString("link",
				"https://play.google.com/store/apps/details?id=com.briraren.proposal.cards.valentine.week&rdid=com.briraren.proposal.cards.valentine.week&rdot=1&feature=md");
		params.putString("description", "Love Proposal 4 Valentine Day");
		params.putByteArray("picture", image);
		AsyncFacebookRunner mAsyncFbRunner = new AsyncFacebookRunner(mFacebook);
		// Uploads to me/photos asynchronously; WallPostListener overrides only onComplete.
		mAsyncFbRunner.request("me/photos", params, "POST",
				new WallPostListener());
	}

	private final class WallPostListener extends BaseRequestListener {
		public void onComplete(String response) {
			// The runner may call back off the UI thread, so the dialog and toast are posted
			// through mRunOnUi.
			mRunOnUi.post(new Runnable() {
				@Override
				public void run() {
					mProgress.cancel();
					Toast.makeText(ShareFb.this, "Posted to Facebook",
							Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	private void fbLogout() {
		mProgress.setMessage("Disconnecting from Facebook");
		mProgress.show();

		new Thread() {
			@Override
			public void run() {
				SessionStore.clear(ShareFb.this);
				int what = 1;

				try {
					mFacebook.logout(ShareFb.this);
					what = 0;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				mHandler.sendMessage(mHandler.obtainMessage(what));
			}
		}.start();
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mProgress.dismiss();

			if (msg.what == 1)
				Toast.makeText(ShareFb.this, "Facebook logout failed",
						Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(ShareFb.this, "Disconnected from Facebook",
						Toast.LENGTH_SHORT).show();
		}
	};
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back starts the splash activity and calls mm.ShowAppWall. It then falls through to the
	    // default handling, so the back key still has its usual effect on this activity.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	       
	        Intent intent = new Intent(getApplicationContext(), splash.class);
			startActivity(intent);
			 mm.ShowAppWall(this);
	    }
	    return super.onKeyDown(keyCode, event);
	   }
}
