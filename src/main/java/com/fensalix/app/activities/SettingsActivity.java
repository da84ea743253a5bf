/*
 * Hosts every settings screen in a single fragment container: the root SettingsFragment is added
 * once, and each listener callback replaces it with a sub-screen on the back stack and sets the
 * toolbar title. onBackPressed picks the title to restore from the back stack depth before it
 * pops. Picking a profile picture takes several steps: an options dialog, a permission request
 * fired by an EventBus event, and a chooser that combines the gallery with every camera app. A
 * UCrop result is then handed to SettingsFragment for upload. The camera output Uri is kept in
 * saved state so it survives recreation while another app is in front.
 */
package com.fensalix.app.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fensalix.app.R;
import com.fensalix.app.dialogs.PermissionDialog;
import com.fensalix.app.dialogs.WebViewDialog;
import com.fensalix.app.fragments.BlockedUsersSettingsFragment;
import com.fensalix.app.fragments.ChangePasswordFragment;
import com.fensalix.app.fragments.CommunityRoleDetailFragment;
import com.fensalix.app.fragments.CommunityRolesFragment;
import com.fensalix.app.fragments.DeleteAccountSettingsFragment;
import com.fensalix.app.fragments.NotificationSettingsFragment;
import com.fensalix.app.fragments.SettingsFragment;
import com.fensalix.app.pojos.CommunityRoleItem;
import com.fensalix.app.utils.EdgeToEdgeHelper;
import com.fensalix.app.utils.ImageUtils;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

public class SettingsActivity extends NotificationActivity implements
        SettingsFragment.SettingsFragmentListener,
        DeleteAccountSettingsFragment.DeleteAccountFragmentListener,
        CommunityRolesFragment.CommunityRolesFragmentListener {

    /**
     * Zero, passed as the flags to queryIntentActivities.
     */
    private static final int DEFAULT_FLAG = 0;

    /**
     * Registered in onCreate because the Activity Result API requires registration before the
     * activity reaches STARTED.
     */
    public ActivityResultLauncher permissionLauncher;
    public ActivityResultLauncher pickMediaLauncher;
    public ActivityResultLauncher imageChooserLauncher;

    /**
     * The file Uri that camera apps write into; it is saved in onSaveInstanceState and restored in
     * onCreate.
     */
    public Uri cameraOutputUri;
    public Uri croppedUri;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this, null);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // setSupportActionBar has just installed the toolbar, so requireNonNull only throws if
        // that step failed.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        setToolbarTitle(R.string.settings);
        getSupportActionBar().setHomeButtonEnabled(true);

        // On recreation the FragmentManager restores the existing fragments itself, so adding
        // SettingsFragment again here would stack a second copy.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.settingsFragmentContainer, new SettingsFragment());
            transaction.commit();
        } else if (savedInstanceState.containsKey("key_output_uri")) {
            cameraOutputUri = savedInstanceState.getParcelable("key_output_uri");
        }

        // Limited to the first creation, so that rotating the screen does not push the
        // notification screen a second time.
        if (savedInstanceState == null && getIntent().getExtras() != null && getIntent().getExtras().getBoolean("extra_show_notification", false)) {
            onNotificationSettingsRequested();
        }

        // The three launchers share one callback class, told apart by the index 0, 1 or 2.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new SettingsResultCallback(this, 0));

        pickMediaLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new SettingsResultCallback(this, 1));

        imageChooserLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SettingsResultCallback(this, 2));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The cast below requires that the container holds SettingsFragment when the crop
        // finishes.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {

            croppedUri = UCrop.getOutput(data);

            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentById(R.id.settingsFragmentContainer);
            SettingsFragment settingsFragment = (SettingsFragment) fragment;

            settingsFragment.uploadProfilePicture(croppedUri);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
            Toast.makeText(this, getString(R.string.error_try_again), Toast.LENGTH_LONG).show();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe
    public void handlePermissionEvent(PermissionDialog.PermissionEvent event) {
        final String[] PERMISSIONS;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PERMISSIONS = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.CAMERA
            };
        } else {
            PERMISSIONS = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };
        }

        permissionLauncher.launch(PERMISSIONS);
    }

    // Opens a chooser offering the gallery plus every installed camera app
    public final void launchImagePicker() {
        // A new target Uri is created on each launch and replaces the previous one.
        cameraOutputUri = ImageUtils.createPhotoFileUri();
        final List<Intent> intentList = new ArrayList<>();

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Each camera app gets its own explicit intent carrying EXTRA_OUTPUT; with two camera apps
        // installed, the chooser shows the gallery targets plus those two entries, and with none
        // it shows only the gallery.
        List<ResolveInfo> camList = getPackageManager().queryIntentActivities(cameraIntent, DEFAULT_FLAG);

        for (ResolveInfo res : camList) {
            String packageName = res.activityInfo.packageName;
            Intent initialIntent = new Intent(cameraIntent);
            initialIntent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            initialIntent.setPackage(packageName);
            initialIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
            intentList.add(initialIntent);
        }

        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);

        Intent chooserIntent = Intent.createChooser(galleryIntent, getString(R.string.chooser_dialog_title));
        // EXTRA_INITIAL_INTENTS places the camera intents alongside the gallery targets in one
        // chooser.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[intentList.size()]));
        imageChooserLauncher.launch(chooserIntent);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Stored only when set; onCreate reads it back under the same key.
        if (cameraOutputUri != null) {
            outState.putParcelable("key_output_uri", cameraOutputUri);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * show() also brings the action bar back after onTutorialsRequested has hidden it.
     */
    public final void setToolbarTitle(int titleId) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
            actionBar.setTitle(titleId);
        }
    }

    @Override
    public final void onChangePasswordRequested() {
        setToolbarTitle(R.string.reset_password);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace plus addToBackStack raises the back stack depth by one, and onBackPressed reads
        // that depth to choose a title.
        transaction.replace(R.id.settingsFragmentContainer, new ChangePasswordFragment(), null);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public final void onNotificationSettingsRequested() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Unlike the other sub-screens, this one leaves the toolbar title unchanged.
        transaction.replace(R.id.settingsFragmentContainer, new NotificationSettingsFragment(), null);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public final void onCommunityRulesRequested() {
        setToolbarTitle(R.string.pref_community_roles);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.settingsFragmentContainer, new CommunityRolesFragment(), null);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public final void onProfilePictureRequested() {
        final String[] options = new String[]{"Photo Gallery", "Camera"};
        // The clicked position goes to the listener: position 0 is the gallery and 1 is the
        // camera, following the options array.
        new AlertDialog.Builder(this).setTitle("Select Profile Picture").setItems(options, new NotificationDialogListener(this, 1)).show();
    }

    @Override
    public final void onTutorialsRequested() {
        ActionBar actionBar = getSupportActionBar();
        // Hides the action bar while the full-screen web view dialog covers the screen.
        actionBar.hide();
        WebViewDialog dialog = WebViewDialog.newInstance("https://www.outfits.example/tutorials");
        dialog.setStyle(0, R.style.FullScreenDialog);
        dialog.dismissListener = new SettingsDismissListener(this);
        dialog.show(getSupportFragmentManager(), "web_view_dialog");
    }

    @Override
    public final void onBlockedUsersRequested() {
        setToolbarTitle(R.string.pref_blocked_users);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.settingsFragmentContainer, new BlockedUsersSettingsFragment(), null);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public final void onDeleteAccountRequested() {
        setToolbarTitle(R.string.pref_delete_account);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.settingsFragmentContainer, new DeleteAccountSettingsFragment(), null);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Cancelling the account deletion steps back to the settings list.
     */
    @Override
    public final void onCancel() {
        onBackPressed();
    }

    @Override
    public final void onRoleSelected(CommunityRoleItem communityRoleItem) {
        // A non-null name is used as the URL of a full-screen web dialog, and canPost is a string
        // resource id used for the title.
        if (communityRoleItem.name != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            String url = communityRoleItem.name;
            String title = getString(communityRoleItem.canPost);
            WebViewDialog dialog = new WebViewDialog();
            Bundle arguments = new Bundle();
            arguments.putString("arg_url", url);
            arguments.putString("arg_title", title);
            dialog.setArguments(arguments);
            dialog.setStyle(0, R.style.FullScreenDialog);
            dialog.show(fragmentManager, "web_view_dialog");
        } else {
            setToolbarTitle(communityRoleItem.canPost);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = new CommunityRoleDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("arg_role", communityRoleItem);
            fragment.setArguments(bundle);
            transaction.replace(R.id.settingsFragmentContainer, fragment, null);
            // The entry is named so that onBackPressed can recognise that a role detail sits on
            // top of the roles list.
            transaction.addToBackStack("community roles");
            transaction.commit();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            final int BACK_STACK_OVERFLOW = 2;
            final int BACK_STACK = 1;
            if (fragmentManager.getBackStackEntryCount() == BACK_STACK_OVERFLOW) {
                if (fragmentManager.getBackStackEntryAt(BACK_STACK).getName() != null
                        && fragmentManager.getBackStackEntryAt(BACK_STACK).getName().equals("community roles")) {
                    setToolbarTitle(R.string.pref_community_roles);
                }
            } else if (fragmentManager.getBackStackEntryCount() == BACK_STACK) {
                ActionBar actionBar = getSupportActionBar();
                actionBar.show();
                setToolbarTitle(R.string.settings);
            }
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
