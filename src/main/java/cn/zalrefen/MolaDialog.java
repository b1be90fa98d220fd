/*
 * Shows one upgrade or limit notice at a time. showWithTipType turns one of the eleven tip codes,
 * plus the account checks in CommonFunUtil, into an icon, a two-part message and a flag that
 * decides whether a second button is added. It then builds the dialog through the nested Builder.
 * The built instance is kept in the static molaDialog, which is reused while it is set and cleared
 * by dismiss. Builder.create inflates dialog_mola, fills in the icon, the message or a custom
 * content view, and the positive button, and wraps the positive listener so the dialog is
 * dismissed before that listener runs.
 */
package cn.zalrefen;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.BaseSetting;
import cn.draberex.base_util.R;
import cn.beldelix.CommonFunUtil;
import cn.beldelix.YZStringUtil;

public class MolaDialog extends Dialog {

    /**
     * Shared by every call of showWithTipType. Non-null means a dialog was built and not yet
     * dismissed, and while it is set, new calls reuse it instead of building another.
     */
    public static MolaDialog molaDialog; // 当前的Dialog实例

    /**
     * Tip codes passed to showWithTipType as tipType. Each value from 0 to 10 selects one case of
     * its switch, and any other value leaves the message empty.
     */
    public static final int MMOProVersionTip_Person_Upgrade = 0; //个人版升级提示
    public static final int MMOProVersionTip_Profession_Upgrade = 1; //专业版升级提示
    public static final int MMOProVersionTip_Profession_Renewal = 2; //专业版续费提示

    public static final int MMOProVersionTip_Team_Limit = 3; //团队限制提示
    public static final int MMOProVersionTip_File_CAD_Limit = 4; //文件包含CAD的限制提示
    public static final int MMOProVersionTip_File_3D_Limit = 5; //文件包含3D模型的限制提示
    public static final int MMOProVersionTip_File_Version_Limit = 6; //文件版本限制提示
    public static final int MMOProVersionTip_Expire = 7; //过期提示，按企业版/专业版/个人版区分
    public static final int MMOProVersionTip_Capacity_Limit = 8; //超出容量配额提示，按企业版/专业版/个人版区分
    public static final int MMOProVersionTip_Dest_Folder_Limit = 9; //目标文件夹超出限制
    public static final int MMOProVersionTip_Dest_Folder_Expire = 10; //目标文件夹过期

    public MolaDialog(Context context) {
        super(context);
    }

    /**
     * Used by Builder.create with R.style.Dialog; the one-argument form takes the default theme.
     */
    public MolaDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void dismiss() {
        // Clearing the static reference after the window closes lets the next showWithTipType call
        // build a fresh dialog. The wrapped positive click in Builder.create relies on this,
        // because it dismisses before running the caller's listener.
        super.dismiss();
        molaDialog = null;
    }

    /**
     * Picks icon, message and positiveText from tipType and the account state, then creates and
     * shows the dialog. positiveText is only tested against null: when it is non-null a negative
     * button is added, and the positive button shows A0715 in both branches. For example, tipType
     * 8 for a professional, non-enterprise account gives icon upgrade_space, A0727 and A0728
     * joined by a newline, and a non-null positiveText, so the two-button branch is taken.
     */
    public static void showWithTipType(int tipType, final Context context){

        // Stays empty for a tipType outside 0 to 10, so nothing new is built; a dialog already
        // held may still be shown at the end.
        String message = "";
        String positiveText = "";
        // Default icon for the cases that do not set their own: 1, 4, 5 and 6.
        int icon = R.mipmap.upgrade_file;
        switch (tipType) {
            //0-个人版升级
            case MMOProVersionTip_Person_Upgrade:
                icon = R.mipmap.upgrade_person;
                // An empty second argument gives the first string followed by a trailing newline.
                message = String.format("%s\n%s",
                        context.getString(R.string.A0734),
                        "");
                // Taken from BaseSetting's context rather than the passed one; later code only
                // checks whether it is null.
                positiveText = BaseSetting.getInstance().getContext().getString(R.string.A0060);
                break;
            //1-专业版升级
            case MMOProVersionTip_Profession_Upgrade:
                message = String.format("%s",
                        context.getString(R.string.A071));

                // A non-null literal here only selects the two-button branch below; its text is
                // not displayed.
                positiveText = "确定";
                break;
            //2-专业版续费
            case MMOProVersionTip_Profession_Renewal:
                icon = R.mipmap.upgrade_person;
                message = String.format("%s\n%s",
                        context.getString(R.string.A0711),
                        context.getString(R.string.A0732)
                        );
                positiveText = context.getString(R.string.A0733);
                break;
            //3-团队限制
            case MMOProVersionTip_Team_Limit:
                icon = R.mipmap.upgrade_team;
                message = String.format("%s\n%s",
                        context.getString(R.string.A0716),
                        "");
                positiveText = BaseSetting.getInstance().getContext().getString(R.string.A0060);
                break;
            //4-文件包含CAD
            case MMOProVersionTip_File_CAD_Limit:
                message = String.format("%s\n%s",
                        context.getString(R.string.A0720),
                        "");
                positiveText = BaseSetting.getInstance().getContext().getString(R.string.A0060);
                break;
            //5-文件包含3D模型
            case MMOProVersionTip_File_3D_Limit:
                message = String.format("%s\n%s",
                        context.getString(R.string.A0721),
                        "");
                positiveText = BaseSetting.getInstance().getContext().getString(R.string.A0060);
                break;
            //6-文件版本限制
            case MMOProVersionTip_File_Version_Limit:
                message = String.format("%s\n%s",
                        context.getString(R.string.A0719),
                        "");
                positiveText = BaseSetting.getInstance().getContext().getString(R.string.A0060);
                //专业版只显示提示文字
                if(CommonFunUtil.isProfessionalVersion()){
                    message = context.getString(R.string.A0719);
                    positiveText = null;
                }
                break;
            //7-过期
            case MMOProVersionTip_Expire:
                icon = R.mipmap.upgrade_team;
                //judge if self isEnterprise(admin/members)
                if(CommonFunUtil.isEnterprise()){
                    if(CommonFunUtil.isEnterpriseAdmin()){
                        message = String.format("%s\n%s",
                                context.getString(R.string.A0729),
                                context.getString(R.string.A0730));
                    }
                    else{
                        message = String.format("%s\n%s",
                                context.getString(R.string.A0729),
                                context.getString(R.string.A0724));
                    }
                    positiveText = null;
                }
                else{
                    // Non-enterprise accounts: professional gets A0731 with A0732, any other gets
                    // A0734 alone, and both keep a non-null positiveText.
                    if(CommonFunUtil.isProfessionalVersion()){
                        message = String.format("%s\n%s",
                                context.getString(R.string.A0731),
                                context.getString(R.string.A0732));
                        positiveText = context.getString(R.string.A0733);
                    }
                    else{
                        message = String.format("%s\n%s",
                                context.getString(R.string.A0734),
                                "");
                        positiveText = BaseSetting.getInstance().getContext().getString(R.string.A0060);
                    }
                }
                break;
            //8-超出容量配额
            case MMOProVersionTip_Capacity_Limit:
                icon = R.mipmap.upgrade_space;
                //judge if self isEnterprise(admin/members)
                if(CommonFunUtil.isEnterprise()){
                    if(CommonFunUtil.isEnterpriseAdmin()){
                        message = String.format("%s\n%s",
                                context.getString(R.string.A0722),
                                context.getString(R.string.A0723));
                    }
                    else{
                        message = String.format("%s\n%s",
                                context.getString(R.string.A0722),
                                context.getString(R.string.A0725));
                    }
                    positiveText = null;
                }
                else{
                    if(CommonFunUtil.isProfessionalVersion()){
                        message = String.format("%s\n%s",
                                context.getString(R.string.A0727),
                                context.getString(R.string.A0728));
                        positiveText = context.getString(R.string.A0726);
                    }
                    else{
                        message = String.format("%s\n%s",
                                context.getString(R.string.A0727),
                                "");
                        positiveText = BaseSetting.getInstance().getContext().getString(R.string.A0060);
                    }
                }
                break;
            //9-目标文件夹超出限制
            case MMOProVersionTip_Dest_Folder_Limit:
                // Both target-folder cases end with A0714 as the second line and build no second
                // button.
                icon = R.mipmap.upgrade_space;
                message = String.format("%s\n%s",
                        context.getString(R.string.A0712),
                        context.getString(R.string.A0714));
                positiveText = null;
                break;
            //10-目标文件夹过期
            case MMOProVersionTip_Dest_Folder_Expire:
                icon = R.mipmap.upgrade_team;
                message = String.format("%s\n%s",
                        context.getString(R.string.A0713),
                        context.getString(R.string.A0714));
                positiveText = null;
                break;
        }

        // An empty message means no case matched, so no new dialog is created.
        if (message.length()>0) {
            if (positiveText!=null) {
                // Building only when no dialog is held means that a second call before dismissal
                // keeps the first dialog's icon and message.
                if (molaDialog==null) {
                    molaDialog = new Builder(context)
                            .setIcon(icon)
                            .setMessage(message)
                            .setPositiveButton(context.getString(R.string.A0715),new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            })
                            .setNegativeButton("万分抱歉!", null)
                            .create();
                }
            }
            else{
                if (molaDialog==null) {
                    molaDialog = new Builder(context)
                            .setIcon(icon)
                            .setMessage(message)
                            .setPositiveButton(context.getString(R.string.A0715),new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            })
                            .create();
                }
            }
        }

        // The isShowing guard makes repeated calls do nothing while the dialog is visible. A held
        // but hidden dialog is shown again even when this call built nothing.
        if (molaDialog != null && !molaDialog.isShowing()) {
            molaDialog.show();
        }
    }

    /**
     * 设置图标 有图标则显示 无图标则隐藏
     */
    public final void setIcon(int icon) {
        // Zero means no icon, so the image view is hidden rather than cleared. The lookup goes
        // through the dialog's own findViewById, so it depends on the layout that Builder.create
        // set.
        if (icon != 0) {
            // 设置icon
            ImageView imageView = (ImageView) findViewById(R.id.icon_imageView);
            imageView.setImageResource(icon);
        } else {
            findViewById(R.id.icon_imageView).setVisibility(View.GONE);
        }
    }

    /**
     * 设置消息提示文字
     */
    public final void setMessage(String message) {
        // 设置消息提示文字
        if (YZStringUtil.isNotEmpty(message, true)) {
            ((TextView) findViewById(R.id.message)).setText(message);
        }
    }

    /**
     * Collects settings through chained setters that each return this, and turns them into a
     * MolaDialog in create. The fields are read only when create runs, so the setters may be
     * called in any order before it.
     */
    public static class Builder {
        public Context context;
        public String title;
        public String message;
        public int iconResId;
        public View contentView;

        public String positiveButtonText;
        public String negativeButtonText;
        public View.OnClickListener positiveButtonClickListener;
        public View.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String value) {
            message = value;
            return this;
        }

        public Builder setMessage(int resId) {
            message = (String) context.getText(resId);
            return this;
        }

        public Builder setTitle(int resId) {
            title = (String) context.getText(resId);
            return this;
        }

        public Builder setTitle(String value) {
            title = value;
            return this;
        }

        public Builder setIcon(int resId) {
            iconResId = resId;
            return this;
        }

        public Builder setContentView(View value) {
            contentView = value;
            return this;
        }

        /**
         * The resource and String overloads store the same two fields, and a later call overwrites
         * an earlier one.
         */
        public Builder setPositiveButton(int resId, View.OnClickListener listener) {
            positiveButtonText = (String) context.getText(resId);
            positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String resId, View.OnClickListener listener) {
            positiveButtonText = resId;
            positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int resId, View.OnClickListener listener) {
            negativeButtonText = (String) context.getText(resId);
            negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String resId, View.OnClickListener listener) {
            negativeButtonText = resId;
            negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Inflates dialog_mola without a parent and fills it in order. First the icon, or a hidden
         * icon view. Then the message text, or, only when the message is empty, the custom
         * contentView in place of the content container's children. Then the positive text and
         * click wrapper. Finally it sets the layout as the dialog's content.
         */
        public MolaDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Held in a final local so the click wrapper below can dismiss this same instance.
            final MolaDialog dialog = new MolaDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_mola, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // 设置icon
            if (iconResId != 0) {
                ((ImageView) layout.findViewById(R.id.icon_imageView)).setImageResource(iconResId);
            }else{
                // An icon id of 0 means no icon; the view is hidden so it takes no space.
                layout.findViewById(R.id.icon_imageView).setVisibility(View.GONE);
            }

            // 设置消息提示文字
            if (YZStringUtil.isNotEmpty(message, true)) {
                ((TextView) layout.findViewById(R.id.tv_message)).setText(message);
            }else if (contentView != null) {
                // 没有消息文字时，显示自定义的内容视图
                ((RelativeLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((RelativeLayout) layout.findViewById(R.id.content))
                        .addView(contentView,
                                new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            }

            //Positive button
            if (YZStringUtil.isNotEmpty(positiveButtonText, true)) {
                ((TextView) layout.findViewById(R.id.ok_TV)).setText(positiveButtonText);
            }
            // Without a listener, the ok view gets no click handler from this method.
            if (positiveButtonClickListener != null) {
                layout.findViewById(R.id.ok_TV).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing first clears MolaDialog.molaDialog, so a listener that calls
                        // showWithTipType again gets a new dialog instead of the one being closed.
                        dialog.dismiss();
                        positiveButtonClickListener.onClick(v);
                    }
                });
            }

            dialog.setContentView(layout);
            return dialog;
        }
    }

}
