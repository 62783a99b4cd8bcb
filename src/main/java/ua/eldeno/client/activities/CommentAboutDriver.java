/*
 * Shows the screen for commenting on a driver: it starts a Mint session, inflates the shared main
 * layout, and sets up the toolbar and back button through BaseActivity helpers. It then places a
 * CommentAboutDriverFragment into the content container with slide animations.
 */
package ua.eldeno.client.activities;

import android.app.FragmentTransaction;
import android.os.Bundle;

import com.splunk.mint.Mint;

import ua.eldeno.client.R;
import ua.eldeno.client.fragments.CommentAboutDriverFragment;

public class CommentAboutDriver extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.initAndStartSession(this, getString(R.string.mint_id));
        setContentView(R.layout.activity_main);
        toolBarInitialize(R.id.toolbar, false, R.id.drawerLayoutScreen, R.id.navigationViewScreen);
        setBackButton(R.id.toolbar);
        showCommentAboutDriverFragment();
    }
    /**
     * replace removes any fragment already in R.id.content. commit schedules the change rather
     * than running it at once.
     */
    private void showCommentAboutDriverFragment() {
        CommentAboutDriverFragment commentAboutDriverFragment = CommentAboutDriverFragment.newInstance();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.animator.slide_in_left, R.animator.slide_in_right);
        fragmentTransaction.replace(R.id.content, commentAboutDriverFragment);
        fragmentTransaction.commit();
    }
}
