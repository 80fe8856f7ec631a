/*
 * Shows a cancelable dialog with a single OK button telling the user the game folder does not
 * exist; pressing OK just closes it.
 */
package com.quaradex.cleogtavc.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.quaradex.cleogtavc.R;

public class GameFolderNotExistDialog {

    public static void show(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.game_folder_not_exist_title)
                .setMessage(R.string.game_folder_not_exist_description)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.cancel())
                .setCancelable(true).create().show();
    }

}
