/*
 * Toolbar action provider whose icon opens a popup menu of create and upload choices.
 * onCreateActionView inflates the icon view and calls initActionView, which builds a PopupMenu
 * anchored to that view. Each tap on the icon rebuilds the menu before showing it, so the items
 * follow YoZoApplication.CURRENT_FOLDER, the current user's publish setting and the home-tab flag
 * at that moment. The enable checks treat a null folder or id 0 as the root, where enterprise-role
 * checks decide instead of the folder's own permissions.
 */
package com.drarevik.yozocloud.ui.file.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.core.view.ActionProvider;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.utils.CommonFunUtil;

public class CreateActionProvider extends ActionProvider {


    public CreateActionProvider(Context context) {
        super(context);
        // The context must be a ContextWrapper, such as an Activity, or this cast throws; it is
        // later used to inflate the view and to host the popup.
        mContextWrapper = (ContextWrapper)context;

    }

    public ImageView getImageView() {
        return imageView;
    }

    public PopupMenu getmPopupMenu() {
        return mPopupMenu;
    }

    private  ImageView imageView;
    PopupMenu mPopupMenu;
    /**
     * Stored here and attached only when the menu is shown, so a listener set after the view
     * exists still takes effect.
     */
    PopupMenu.OnMenuItemClickListener onMenuItemClickListener;

    public void setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    private ContextWrapper mContextWrapper;

    @Override
    public View onCreateActionView() {
        View view = LayoutInflater.from(mContextWrapper).inflate(R.layout.create_action_provider,null);
        initActionView(view);
        return view;
    }


    private void showPopup(View view) {
        mPopupMenu.setOnMenuItemClickListener(onMenuItemClickListener);
        mPopupMenu.show();
    }
    private boolean needCreateTeam = true;
    private boolean isHomeTab = false;

    //给它增加一个点击监听

    private void initActionView(View actionView) {
        mPopupMenu = new PopupMenu(mContextWrapper, actionView);
        imageView = actionView.findViewById(R.id.popup_view);
        // Rebuilding on every tap swaps in a fresh PopupMenu and item list, so later changes to
        // the current folder or to isHomeTab appear the next time the menu opens.
        imageView.setOnClickListener(view -> {
            initActionView(actionView);
            showPopup(view);

        });
        mPopupMenu.getMenuInflater();
        Menu menu =  mPopupMenu.getMenu();

        FileInfo folder=YoZoApplication.CURRENT_FOLDER;


        // The three document entries share the create-folder check, which the folder entry below
        // uses again, so the order stays documents, upload, folder.
        if (enableCreateFolder()) {
            menu.add(Menu.NONE, R.id.popup_menu_option_createDocx, Menu.NONE, R.string.popup_menu_option_createDocx);
            menu.add(Menu.NONE, R.id.popup_menu_option_createXlsx, Menu.NONE, R.string.popup_menu_option_createXlsx);
            menu.add(Menu.NONE, R.id.popup_menu_option_createPptx, Menu.NONE, R.string.popup_menu_option_createPptx);
        }

        if(enableUpload()){
            menu.add(Menu.NONE,R.id.popup_menu_option_upload,Menu.NONE,R.string.popup_menu_option_upload);
        }

        if (enableCreateFolder()) {
            menu.add(Menu.NONE, R.id.popup_menu_option_createFolder, Menu.NONE, R.string.popup_menu_option_createFolder);
        }

        if(enableSetMsBox()){
            menu.add(Menu.NONE, R.id.popup_menu_option_createDropBox, Menu.NONE, R.string.popup_menu_option_createDropBox);
        }
        //判断当前动态播报功能是否可用
        if(UserManager.getInstance().getCurrentUser().isEnablePublish()) {
                menu.add(Menu.NONE, R.id.popup_menu_option_publish_notice, Menu.NONE, R.string.popup_menu_option_publish_notice);
        }

        enableJoinByLink();

           if(!isHomeTab){
               menu.add(Menu.NONE, R.id.edit,Menu.NONE,R.string.file_edit_text);
           }

    }

    public void setNeedCreateTeam(boolean needCreateTeam) {
        this.needCreateTeam = needCreateTeam;
        // Only a false value acts here, removing the create-team item from the menu already built;
        // removeItem ignores an id that isn't present.
        if(!needCreateTeam){
            if(mPopupMenu!=null) {
                mPopupMenu.getMenu().removeItem(R.id.popup_menu_option_createTeam);
            }
        }

    }

    public boolean isHomeTab() {
        return isHomeTab;
    }

    /**
     * Read when the menu is next built, which happens when the view is created or on the next tap
     * of the icon.
     */
    public void setHomeTab(boolean homeTab) {
        isHomeTab = homeTab;
    }

    public boolean isNeedCreateTeam() {
        return needCreateTeam;
    }

    private boolean enableCreateFolder() {
        //两种情况 根目录 开放在这个机制后才可操作，子目录还得检查仅查看
        FileInfo current = YoZoApplication.CURRENT_FOLDER;

        // At the root, any user except an enterprise guest may create; in a subfolder, the
        // folder's own flag decides.
        if (current == null || current.getFileId() == 0) {
            if (CommonFunUtil.isEnterpriseGuset()) {
                return false;
            } else {
                return true;
            }
        } else {
            return current.enableCreateFolder();
        }

    }

    private boolean enableJoinByLink(){
        FileInfo current = YoZoApplication.CURRENT_FOLDER;
        if(current==null){
            return true;
        }else{
            // Links are refused inside department or team folders and allowed everywhere else,
            // including when no folder is set.
            if(current.isDepartmentFile()||current.isBelongToTeam()){
                return false;
            }else{
                return true;
            }
        }
    }
    private boolean enableUpload( ) {
        //两种情况 根目录 开放在这个机制后才可操作，子目录还得检查仅查看

        FileInfo current = YoZoApplication.CURRENT_FOLDER;

        if (current == null || current.getFileId() == 0) {
            if (CommonFunUtil.isEnterpriseGuset()) {
                return false;
            } else {
                return true;
            }
        } else {
            return current.enableUpload();
        }

    }

    /**
     * 可以挂载企业目录
     */
    private boolean enableSetMsBox() {
        FileInfo current = YoZoApplication.CURRENT_FOLDER;

        // True only at the root and only for enterprise users; any subfolder returns false.
        if (current == null || current.getFileId() == 0) {
             return CommonFunUtil.isEnterprise();
        } else {
            //仅根目录下开放
            return false;
        }

    }
}
