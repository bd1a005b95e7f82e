// Stand-in for the social network's sign-in dialog error; the stand-in signs in without a dialog.
package facebook.android;

public class DialogError extends Exception {
}
