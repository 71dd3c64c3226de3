package app.find;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.Metadata;

@Metadata
public final class QqOpenListener implements View.OnClickListener {
    public final FindFragment fragment;

    public QqOpenListener(FindFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        FindFragment findFragment = fragment;
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D"
                + "QQ_GROUP_KEY_PLACEHOLDER"));
        // startActivity throws when no installed app handles this URI scheme. The catch shows a
        // snackbar instead of letting the click crash.
        try {
            findFragment.startActivity(intent);
        } catch (Exception e) {
            findFragment.showInfoSnackbar("未安装手Q或安装的版本不支持");
        }
    }
}
