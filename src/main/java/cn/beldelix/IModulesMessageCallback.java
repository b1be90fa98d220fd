/*
 * Callback contract for routing push messages by type and JSON, and opening folder, file-preview
 * and PDF-preview screens from a Bundle.
 */
package cn.beldelix;

import android.content.Context;
import android.os.Bundle;

public interface IModulesMessageCallback {

    void onPushTypeCallback(Context context, String type, String json);

    void gotoFolderActivity(Context context, Bundle bundle);

    void gotoFilePreview(Context context, Bundle bundle);

    void gotoPdfPreview(Context context, Bundle bundle);
}
