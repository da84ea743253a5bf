/*
 * Lets the current user invite friends by sharing a personal link, either through the system share
 * sheet or through a contacts screen that needs READ_CONTACTS. onCreate starts an asynchronous
 * short-link request for the current user's object id unless a link was already saved in the
 * instance state. Both sharing paths refuse with a toast until that link exists. The contacts path
 * first checks the permission, showing a rationale dialog when the platform asks for one; the
 * dialog's PermissionEvent and onRequestPermissionsResult then lead back to openContacts.
 */
package com.fensalix.app.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fensalix.app.R;
import com.fensalix.app.dialogs.PermissionDialog;
import com.fensalix.app.utils.EdgeToEdgeHelper;
import com.fensalix.app.utils.TrackingExtensionsKt;
import com.fensalix.app.utils.Utils;
import com.parse.ParseUser;

import org.greenrobot.eventbus.Subscribe;

public class FindFriendsActivity extends NotificationActivity {
  public String inviteUrl;
  /**
   * Used for both permission requests so onRequestPermissionsResult can match the result to them.
   */
  private static final int DEFAULT_REQUEST_CODE = 0;

  /**
   * EventBus subscriber for the rationale dialog's event; it issues the same READ_CONTACTS request
   * as the direct path.
   */
  @Subscribe public void handlePermissionEvent(PermissionDialog.PermissionEvent event) {
    ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.READ_CONTACTS }, DEFAULT_REQUEST_CODE);
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_find_friends);
    EdgeToEdgeHelper.setupEdgeToEdgeSimple(this, null);

    setSupportActionBar((Toolbar) findViewById(R.id.find_friends_toolbar));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(getString(R.string.title_activity_find_friends));
    getSupportActionBar().setHomeButtonEnabled(true);

    if (savedInstanceState != null) {
      inviteUrl = savedInstanceState.getString("key_url");
    }

    if (inviteUrl == null) {
      // Expects a logged-in Parse user; getCurrentUser returning null would fail here.
      final String objectId = ParseUser.getCurrentUser().getObjectId();
      // The link is kept once created; on an error inviteUrl stays null.
      Utils.createInviteFriendLink(this, objectId)
          .generateShortUrl(this, Utils.createInviteFriendLinkProperties(objectId),
              (url, error) -> {
                if (error == null) {
                  inviteUrl = url;
                }
              });
    }
  }

  @Override public final boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    if (id == android.R.id.home) {
      super.onBackPressed();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  public final void openContacts() {
    // The link is created asynchronously, so a tap before the callback succeeds, or after it
    // failed, shows the loading-error toast.
    if (inviteUrl == null) {
      Toast.makeText(this, R.string.loading_error_title, Toast.LENGTH_LONG).show();
    } else {
      Intent intent = new Intent(FindFriendsActivity.this, ContactsActivity.class);
      intent.putExtra("extra_url", inviteUrl);
      startActivity(intent);
    }
  }

  public void onLinkClicked(View view) {
    if (inviteUrl == null) {
      Toast.makeText(this, R.string.loading_error_title, Toast.LENGTH_LONG).show();
      return;
    }
    // Tracking happens only once a link exists and sharing actually proceeds.
    TrackingExtensionsKt.trackInviteFriendsShared("link");
    // The shared text is the invite message, a blank line, then the link.
    String shareBody = getString(R.string.invite_message) + "\n\n" + inviteUrl;
    Intent sendIntent = new Intent();
    sendIntent.setAction(Intent.ACTION_SEND);
    sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
    sendIntent.setType("text/plain");
    startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.invite_friends)));
  }

  public void onWhatsAppClicked(View view) {
    // Tracked before the permission check, so the event is recorded even when the contacts screen
    // never opens.
    TrackingExtensionsKt.trackInviteFriendsShared("whatsapp");
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
      openContacts();
    } else {
      if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
        PermissionDialog.newInstance(getString(R.string.permission_contact))
            .show(getSupportFragmentManager(), "permission_dialog");
      } else {
        ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.READ_CONTACTS }, DEFAULT_REQUEST_CODE);
      }
    }
  }

  /**
   * Handles both the direct request and the one made after the rationale dialog, since both use
   * the same request code.
   */
  @Override public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    switch (requestCode) {
      case DEFAULT_REQUEST_CODE: {
        // grantResults can be empty when the request was interrupted, which counts as not granted
        // here.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          openContacts();
        } else {
          for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
              // A denial with no rationale to show means the system will not prompt again, so the
              // user is told the permission was denied and the loop stops.
              boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
              if (!showRationale) {
                Toast.makeText(FindFriendsActivity.this, R.string.permission_contact_denied, Toast.LENGTH_SHORT).show();
                return;
              }
            }
          }
        }
        return;
      }
    }
  }

  @Override public final void onSaveInstanceState(Bundle savedInstanceState) {
    // Keeping the link across recreation stops onCreate from requesting a new one.
    savedInstanceState.putString("key_url", inviteUrl);
    super.onSaveInstanceState(savedInstanceState);
  }
}
