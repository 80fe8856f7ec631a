/*
 * Checks that isPermissionGrantedMoreThanR returns true only once the URI stored as the game
 * folder holds persisted read and write grants. A full grant on another folder is not enough, and
 * neither is a read-only grant on the stored one.
 */
package com.quaradex.cleogtavc.managers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quaradex.cleogtavc.AppTestCase;
import com.quaradex.cleogtavc.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import host.Device;

public class PermissionManagerTest extends AppTestCase {

    @Test
    public void accessCountsOnlyForAPersistedReadWriteGrantOnTheStoredFolder() {
        Context context = RuntimeEnvironment.getApplication();
        ContentResolver resolver = context.getContentResolver();
        Uri game = Device.pickGameFolder().getData();
        // The same URI with gtavc replaced by gta3, used as a folder that is not the stored one.
        Uri other = Uri.parse(game.toString().replace("gtavc", "gta3"));
        // With no folder stored and no grant taken, the check fails.
        assertFalse(PermissionManager.isPermissionGrantedMoreThanR(context));

        SharedPreferenceUtil.setGameFolderUri(game.toString());
        resolver.takePersistableUriPermission(other,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        resolver.takePersistableUriPermission(game, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        assertFalse(PermissionManager.isPermissionGrantedMoreThanR(context));

        // Adding write to the earlier read grant on the same URI completes the pair.
        resolver.takePersistableUriPermission(game, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        assertTrue(PermissionManager.isPermissionGrantedMoreThanR(context));
    }
}
