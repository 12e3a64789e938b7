/*
 * Opens a finished download in a viewer app. onReceive reacts only to DownloadManager completion
 * broadcasts with a non-null context. It looks up the download by id and, when the download
 * succeeded, starts an ACTION_VIEW intent using the stored media type. If that start throws,
 * openDownloadedFile retries with a MIME type guessed from the file extension.
 */
package com.garvivan.mwcapp.receivers

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.MimeTypeMap

class DownloadCompleteReceiver : BroadcastReceiver() {

    fun openDownloadedFile(fileUri: Uri, context: Context?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            val ext = MimeTypeMap.getFileExtensionFromUrl(fileUri.path)
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
            if (!ext.equals("", ignoreCase = true) && mimeType != null)
                intent.setDataAndType(fileUri, mimeType)
            else
                intent.setDataAndType(fileUri, "text/*")
            // NEW_TASK is needed because a receiver context is not an activity, and the read grant
            // lets the viewer open the URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null && intent != null && intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
            val query = DownloadManager.Query()
            // If the extra is missing, the filter uses id 0.
            query.setFilterById(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L))
            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

            val cursor = manager.query(query)
            // If the query matches no row, nothing is opened, but the cursor is still closed
            // below.
            if (cursor.moveToFirst() && cursor.count > 0) {
                val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)
                val uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                val mimeType = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE))

                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    // On Android Q and later, the download manager supplies the content URI. Older
                    // versions parse the stored local URI string.
                    val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        downloadManager.getUriForDownloadedFile(id)
                    } else {
                        Uri.parse(uriString)
                    }

                    try {
                        Intent()
                            .setAction(Intent.ACTION_VIEW)
                            .setDataAndType(uri, mimeType)
                            .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .apply {
                                context.startActivity(this)
                            }
                    } catch (e: Exception) {
                        // Fallback: reopen with a MIME type derived from the extension, used only
                        // when a URI was obtained.
                        uri?.let { openDownloadedFile(it, context) }
                        e.printStackTrace()
                    }
                }
            }
            cursor.close()
        }
    }
}
