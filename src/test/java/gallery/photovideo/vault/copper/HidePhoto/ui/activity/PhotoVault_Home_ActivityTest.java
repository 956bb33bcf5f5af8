/*
 * Robolectric test of the route from the main menu to adding a photo to the vault. Setup registers
 * the test's MediaProvider under the "media" authority and inserts two photos backed by temporary
 * files. It grants the permissions and opens MainActivity_New through the photo-vault drawer item.
 * It checks that this starts PhotoVault_Home_Activity, builds that activity from the started
 * intent, presses add and expects an ACTION_PICK intent. The tests then answer the pick. An OK
 * result with the first photo moves it into the Vault folder and out of the gallery; a cancel
 * leaves both as they were.
 */
package gallery.photovideo.vault.copper.HidePhoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.GridView;

import gallery.photovideo.vault.copper.R;
import gallery.photovideo.vault.copper.activity.MainActivity_New;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoVault_Home_ActivityTest {
    /**
     * Files here are deleted after each test; the DATA column points at them so each row has a
     * real file behind it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Uri first;
    private PhotoVault_Home_Activity vault;
    private Intent pick;

    /**
     * Returns the row URI from the insert, which later serves as the picked item's data.
     */
    private Uri insertPhoto(String name) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.DATA, tmp.newFile(name).getPath());
        return RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Counts every row in the external images table through the vault's resolver.
     */
    private int galleryCount() {
        return vault.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null).getCount();
    }

    @Before
    public void openVaultAndPressAdd() throws Exception {
        // Registered before inserting, since the inserts go to this provider.
        Robolectric.setupContentProvider(standin.MediaProvider.class, "media");
        first = insertPhoto("one.jpg");
        insertPhoto("two.jpg");
        // Granted before MainActivity_New is built, so it starts with all three already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity_New main = Robolectric.buildActivity(MainActivity_New.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view123)).getMenu().performIdentifierAction(R.id.nav_photo_valut, 0);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoVault_Home_Activity.class.getName(), started.getComponent().getClassName());

        // Built with the started intent, so it gets exactly what the main screen sent.
        vault = Robolectric.buildActivity(PhotoVault_Home_Activity.class, started).setup().get();
        vault.findViewById(R.id.vault_add).performClick();
        pick = shadowOf(vault).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
    }

    @Test
    public void pickedPhotoMovesFromGalleryIntoVault() {
        // Delivers the result for the pick intent to the vault's onActivityResult.
        shadowOf(vault).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(first));
        // Runs work posted to the main looper, so the move and the grid refresh finish before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one file is listed, named after the photo's display name.
        assertEquals("[one.jpg]", java.util.Arrays.toString(new File(vault.getFilesDir(), "Vault").list()));
        assertEquals(1, ((GridView) vault.findViewById(R.id.vault_grid)).getAdapter().getCount());
        assertEquals(View.GONE, vault.findViewById(R.id.vault_empty).getVisibility());
        // One row is left, two.jpg, so the picked photo's row was removed from the media store.
        assertEquals(1, galleryCount());
    }

    @Test
    public void cancelledPickChangesNothing() {
        shadowOf(vault).receiveResult(pick, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        // list() gives null when the folder is missing, so this also requires the Vault folder to
        // exist after a cancel.
        assertEquals(0, new File(vault.getFilesDir(), "Vault").list().length);
        assertEquals(View.VISIBLE, vault.findViewById(R.id.vault_empty).getVisibility());
        assertEquals(2, galleryCount());
    }
}
