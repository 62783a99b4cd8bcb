/*
 * Hosts EditPersonalInfoFragment in the shared main layout, with the toolbar, drawer and back
 * button set up by BaseActivity. Permission results the activity receives are handed on to that
 * fragment.
 */
package ua.eldeno.client.activities;

import android.app.FragmentTransaction;
import android.os.Bundle;
import androidx.annotation.NonNull;

import com.splunk.mint.Mint;

import ua.eldeno.client.R;
import ua.eldeno.client.fragments.EditPersonalInfoFragment;

public class EditPersonalInfoActivity  extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Integrate mint library splunk
        Mint.initAndStartSession(this, getString(R.string.mint_id));

        setContentView(R.layout.activity_main);
        toolBarInitialize(R.id.toolbar, false, R.id.drawerLayoutScreen, R.id.navigationViewScreen);

        setBackButton(R.id.toolbar);

        showEditPersonalUserInformationFragment();
    }

    // The fragment asks for the contacts permission through ActivityCompat, so the answer comes here.
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The cast works because showEditPersonalUserInformationFragment puts this fragment into
        // R.id.content through the same framework FragmentManager.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ((EditPersonalInfoFragment) getFragmentManager().findFragmentById(R.id.content))
                .onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * replace swaps out whatever R.id.content holds, including a fragment restored after
     * recreation, so only one copy is shown.
     */
    private void showEditPersonalUserInformationFragment() {
        EditPersonalInfoFragment editPeronalUserInfofragment = EditPersonalInfoFragment.newInstance();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.animator.slide_in_left, R.animator.slide_in_right);
        fragmentTransaction.replace(R.id.content, editPeronalUserInfofragment);
        fragmentTransaction.commit();
    }
}
