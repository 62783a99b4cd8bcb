/*
 * Shows the app's name and installed version on an about screen, and opens the home page when the
 * button is tapped. onCreateView inflates the layout. onViewCreated then makes this fragment the
 * button's click listener and fills both text views. onClick checks connectivity before sending a
 * view intent, and shows a toast instead when offline.
 */
package ua.eldeno.client.fragments;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.splunk.mint.Mint;

import ua.eldeno.client.R;
import ua.eldeno.client.utils.Utils;
import ua.eldeno.client.views.ButtonFlat;

/**
 * Information about the application
 */
public class AboutFragment extends Fragment implements View.OnClickListener {

    private ButtonFlat buttonFlatEldeno;
    private TextView textViewAbout, textViewAboutInfo;
    private Intent intentWeb;

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts a Splunk MINT session each time the view is created, using the app key held in
        // string resources.
        Mint.initAndStartSession(getActivity(), getString(R.string.mint_id));

        buttonFlatEldeno = (ButtonFlat) view.findViewById(R.id.buttonFlatEldeno);
        buttonFlatEldeno.setOnClickListener(this);

        textViewAbout = (TextView) view.findViewById(R.id.textViewAbout);
        textViewAboutInfo = (TextView) view.findViewById(R.id.textViewAboutInfo);

        // Starts empty so that, if the package lookup fails, the info text is still formatted with
        // an empty version instead of failing.
        String version = "";
        try {
            // Looks up this app's own package with no extra flags; versionName comes from the
            // manifest.
            PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Both strings are format resources: the app name and the version are put into their
        // placeholders.
        textViewAbout.setText(getString(R.string.textview_title_application_info, getString(R.string.app_name)));
        textViewAboutInfo.setText(getString(R.string.textview_title_about, version));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonFlatEldeno:
                // A false result is treated as offline, so a long toast is shown and no intent is
                // sent.
                if (!Utils.checkConnectionOnClickButton(getActivity())) {
                    Toast toastShowAppInfoInternetOff = Toast.makeText(getActivity(),
                            getResources().getString(R.string.show_message_when_internet_off),
                            Toast.LENGTH_LONG);
                    toastShowAppInfoInternetOff.show();
                } else {
                    try {
                        // ACTION_VIEW with the home page URI lets the system choose which
                        // installed app opens it.
                        intentWeb = new Intent(Intent.ACTION_VIEW);
                        intentWeb.setData(Uri.parse(getString(R.string.home_page_eldeno)));
                        startActivity(intentWeb);
                    } catch (NoSuchMethodError | ActivityNotFoundException e) {
                        Log.d("OptimalTaxi", "User have not open URL from About app screen");
                    }
                }
                break;
        }
    }
}
