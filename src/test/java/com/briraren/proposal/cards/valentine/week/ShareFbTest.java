/*
 * Runs the ShareFb screen under Robolectric and drives it with real touch and key events. Each
 * test then checks the card files written to external storage, the intents started, the toasts
 * shown and the photos posted through the Facebook class. start() resets Facebook's static account
 * name, sign-in refusal and photo list, so each test begins signed out with the account Ann.
 * Expected card bytes come from jpeg(), which compresses the lastbg drawable itself, so files are
 * compared byte for byte. Work done off the main thread is awaited with waitFor().
 */
package com.briraren.proposal.cards.valentine.week;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.google.ads.AdView;

import facebook.android.Facebook;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareFbTest {

	private ShareFb activity;
	private File storage;
	private String link;

	@Before
	public void start() throws Exception {
		Facebook.accountName = "Ann";
		Facebook.refuseSignIn = false;
		Facebook.photos.clear();
		// setup() takes the activity through create, start and resume. getLatestDialog() on the
		// next line must not be null, so ShareFb has to show some dialog during start-up or every
		// test fails there.
		activity = Robolectric.buildActivity(ShareFb.class).setup().get();
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		storage = Environment.getExternalStorageDirectory();
		// Store link that every share text must contain and the Facebook post link must start
		// with.
		link = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
	}

	@Test
	public void startLoadsBannerAndSavesCard() throws Exception {
		// AdView.loadAd keeps its argument in request, so a non-null value shows ShareFb asked for
		// a banner.
		assertNotNull(((AdView) activity.findViewById(R.id.maha1)).request);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		File[] folders = storage.listFiles(File::isDirectory);
		// Exactly one folder may exist in storage; its name starts with a space.
		assertEquals(1, folders.length);
		String title = folders[0].getName();
		assertTrue(title.startsWith(" "));
		// Card name is the trimmed folder name, then the drawable's resource id, then .jpg; e.g.
		// folder " X" and id 7 give X7.jpg.
		File card = new File(folders[0], title.trim() + R.drawable.lastbg + ".jpg");
		// Start-up saves at JPEG quality 75, while every share path below expects quality 100.
		assertArrayEquals(jpeg(75), Files.readAllBytes(card.toPath()));
	}

	@Test
	public void shareSendsCard() throws Exception {
		tap(R.id.share);
		// The share button writes vCard.jpg at the storage root, not in the card folder.
		assertArrayEquals(jpeg(100), Files.readAllBytes(new File(storage, "vCard.jpg").toPath()));
		Intent send = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertEquals(Uri.fromFile(new File(storage, "vCard.jpg")), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertFalse(send.getStringExtra(Intent.EXTRA_TITLE).isEmpty());
		// Title must be non-empty and the subject must equal it.
		assertEquals(send.getStringExtra(Intent.EXTRA_TITLE), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(link));
	}

	@Test
	public void whatsAppSharesCard() throws Exception {
		// R.id.rateme is the button that targets the com.whatsapp package, and R.id.more targets
		// com.tencent.mm.
		assertSharesCardWith(R.id.rateme, "com.whatsapp");
	}

	@Test
	public void weChatSharesCard() throws Exception {
		assertSharesCardWith(R.id.more, "com.tencent.mm");
	}

	@Test
	public void facebookSignsInAndPostsCard() throws Exception {
		tap(R.id.fb);
		// Sign-in and posting finish off the main thread, so the test polls until the last toast
		// appears.
		waitFor(() -> "Posted to Facebook".equals(ShadowToast.getTextOfLatestToast()));
		// showedToast searches every toast shown, since the connected toast is followed by the
		// posted one.
		assertTrue(ShadowToast.showedToast("Connected to Facebook as Ann"));
		assertEquals("Posted to Facebook", ShadowToast.getTextOfLatestToast());
		Bundle post = Facebook.photos.get(0);
		assertEquals("", post.getString("message"));
		assertTrue(post.getString("link").startsWith(link));
		// name must begin with description, e.g. description "Happy" and name "Happy Week" pass.
		assertTrue(post.getString("name").startsWith(post.getString("description")));
		assertArrayEquals(jpeg(100), post.getByteArray("picture"));
		// A new ShareFb must come up signed in with the same token, so sign-in has to save the
		// token and create has to restore it.
		ShareFb next = Robolectric.buildActivity(ShareFb.class).setup().get();
		assertTrue(next.mFacebook.isSessionValid());
		assertEquals(activity.mFacebook.getAccessToken(), next.mFacebook.getAccessToken());
	}

	@Test
	public void facebookRefusedSignInAndEmptyName() throws Exception {
		Facebook.refuseSignIn = true;
		tap(R.id.fb);
		assertEquals("Facebook connection failed", ShadowToast.getTextOfLatestToast());
		// A refused sign-in must leave no session, so the next tap signs in again.
		assertFalse(activity.mFacebook.isSessionValid());
		Facebook.refuseSignIn = false;
		Facebook.accountName = "";
		tap(R.id.fb);
		waitFor(() -> "Posted to Facebook".equals(ShadowToast.getTextOfLatestToast()));
		// An empty account name must be shown as No Name, and only the second tap posts.
		assertTrue(ShadowToast.showedToast("Connected to Facebook as No Name"));
		assertEquals(1, Facebook.photos.size());
	}

	@Test
	public void llOpensJ() {
		activity.findViewById(R.id.ll).performClick();
		assertOpens(j.class, R.layout.j);
	}

	@Test
	public void backOpensSplashAndAppWall() {
		// Both the down and the up of BACK must be consumed by ShareFb.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		assertTrue(activity.isFinishing());
		assertOpens(splash.class, R.layout.splas);
		// MM counts ShowAppWall calls, so exactly one app wall was asked for.
		assertEquals(1, activity.mm.wallsShown);
	}

	@Test
	public void touchDownAloneStartsNothing() {
		for (int id : new int[] { R.id.share, R.id.fb, R.id.rateme, R.id.more })
			activity.findViewById(id).dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(new File(storage, "vCard.jpg").exists());
		assertFalse(activity.mFacebook.isSessionValid());
	}

	/**
	 * Registers an activity of the given package that accepts image sends, taps the button, then
	 * checks for a chooser wrapping an ACTION_SEND aimed at that package.
	 */
	private void assertSharesCardWith(int id, String app) throws Exception {
		// e.g. com.whatsapp gives the component com.whatsapp/com.whatsapp.Send.
		ComponentName sender = new ComponentName(app, app + ".Send");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(sender);
		IntentFilter filter = IntentFilter.create(Intent.ACTION_SEND, "image/*");
		// Without CATEGORY_DEFAULT the filter would not match implicit intents, so the package
		// would seem unable to take the share.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(sender, filter);
		tap(id);
		// These buttons write newyearcard.jpg, not vCard.jpg.
		assertArrayEquals(jpeg(100), Files.readAllBytes(new File(storage, "newyearcard.jpg").toPath()));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share with", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertEquals(Uri.fromFile(new File(storage, "newyearcard.jpg")), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals(app, send.getPackage());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(link));
	}

	/**
	 * Checks that the next started intent names the given activity, launches it, and compares its
	 * root view's background colour with that of the freshly inflated layout; both backgrounds
	 * must be ColorDrawables or the casts throw.
	 */
	private void assertOpens(Class<? extends Activity> screen, int layout) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		Activity opened = Robolectric.buildActivity(screen, intent).setup().get();
		ViewGroup content = opened.findViewById(android.R.id.content);
		ColorDrawable shown = (ColorDrawable) content.getChildAt(0).getBackground();
		ColorDrawable given = (ColorDrawable) LayoutInflater.from(opened).inflate(layout, null).getBackground();
		assertEquals(given.getColor(), shown.getColor());
	}

	/**
	 * Sends a down and then an up, so views see a full tap rather than a performClick call.
	 */
	private void tap(int id) {
		activity.findViewById(id).dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
		activity.findViewById(id).dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
	}

	private static MotionEvent touch(int action) {
		// Down time, event time, x, y and meta state are all 0.
		return MotionEvent.obtain(0, 0, action, 0, 0, 0);
	}

	/**
	 * Decodes lastbg and compresses it at the given quality, so matching bytes need the same
	 * bitmap and quality as the app used.
	 */
	private byte[] jpeg(int quality) {
		Bitmap card = BitmapFactory.decodeResource(activity.getResources(), R.drawable.lastbg);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		card.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
		return bytes.toByteArray();
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls up to 500 times, 10 ms apart, idling the main looper each round; after about 5 s
		// it returns without failing and leaves the assertions after it to report.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
