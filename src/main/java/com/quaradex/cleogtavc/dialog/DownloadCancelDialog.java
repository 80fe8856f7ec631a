/*
 * Shows a confirmation dialog for stopping a running download. The negative button only closes the
 * dialog. The positive button asks the given task to cancel, interrupting its worker thread, then
 * notifies the listener.
 */
package com.quaradex.cleogtavc.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.quaradex.cleogtavc.R;
import com.quaradex.cleogtavc.download.DownloadAsyncTask;
import com.quaradex.cleogtavc.interfaces.InterfaceListener;

public class DownloadCancelDialog {
    public static void show(Context context, InterfaceListener listener, DownloadAsyncTask mDownloadAsyncTask) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.game_folder_not_exist_title)
                .setMessage(R.string.download_cancel_dialog_description)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel())
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        try {
                            // A failure while cancelling is logged and swallowed, so the listener
                            // below still runs.
                            mDownloadAsyncTask.cancel(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The callback runs whether or not the cancel call succeeded.
                        listener.onCallback();
                    }
                })
                .setCancelable(true).create().show();
    }
}
