// Stand-in for the fufeicommon library's share sheet: sends the file through the system's ACTION_SEND chooser.
package com.jk.fufeicommon.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;

public class FufeiCommonShareDialog {
    private final Context context;

    public FufeiCommonShareDialog(Context context) {
        this.context = context;
    }

    public FufeiCommonShareDialog setFilePath(String path) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            Toast.makeText(context, "文件不存在，无法分享", Toast.LENGTH_SHORT).show();
            return this;
        }
        String name = file.getName();
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(type != null ? type : "pdf".equals(ext) ? "application/pdf" : "*/*");
        send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(send, "分享 " + name);
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
        return this;
    }
}
