/*
 * Inflates or wraps a popup layout with a RelativeLayout root and exposes 24 of its descendant
 * views as final public fields, so callers need no lookups of their own. Both inflate overloads
 * end in bind, which resolves every required view by id in a fixed order and calls the constructor
 * only after all lookups succeed. The result is either a fully populated binding or an exception.
 * The instance keeps nothing but view references, so it stays valid as long as the view tree it
 * came from.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

/**
 * 更多文件操作
 */
public final class PopPreviewBinding implements ViewBinding {
    /**
     * The root of the tree. bind obtains it by casting the view it was given, so it is the same
     * object the caller passed in.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Every field from here on is non-null when reached through bind, because bind throws before
     * construction if any lookup fails.
     */
    @NonNull
    public final ConstraintLayout clAllVersion;

    @NonNull
    public final ConstraintLayout clCopyFile;

    @NonNull
    public final ConstraintLayout clPrintFile;

    @NonNull
    public final ConstraintLayout clShare;

    @NonNull
    public final ConstraintLayout clTurnPdf;

    @NonNull
    public final LinearLayout dismissLayout;

    @NonNull
    public final ImageView imgAllVersion;

    @NonNull
    public final ImageView imgCopyFile;

    @NonNull
    public final ImageView imgPrintFile;

    @NonNull
    public final ImageView imgShareFile;

    @NonNull
    public final ImageView imgTurnPdf;

    @NonNull
    public final ImageView ivCollectImage;

    @NonNull
    public final ImageView ivFileItem;

    @NonNull
    public final LinearLayout llCollect;

    @NonNull
    public final LinearLayout llPopupDown;

    /**
     * This is the only list in the layout. No adapter or layout manager is set here, so whoever
     * shows the popup must supply both before any item appears.
     */
    @NonNull
    public final RecyclerView rvFileWork;

    @NonNull
    public final TextView tvAllVersion;

    @NonNull
    public final TextView tvCopyFile;

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvFileSize;

    @NonNull
    public final TextView tvLastModifyUser;

    @NonNull
    public final TextView tvPrintFile;

    @NonNull
    public final TextView tvShareFile;

    @NonNull
    public final TextView tvTurnPdf;

    /**
     * Stores references without checking them. Only bind ensures that the views all come from one
     * tree under rootView.
     */
    public PopPreviewBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout clAllVersion, @NonNull ConstraintLayout clCopyFile,
            @NonNull ConstraintLayout clPrintFile, @NonNull ConstraintLayout clShare,
            @NonNull ConstraintLayout clTurnPdf, @NonNull LinearLayout dismissLayout,
            @NonNull ImageView imgAllVersion, @NonNull ImageView imgCopyFile,
            @NonNull ImageView imgPrintFile, @NonNull ImageView imgShareFile,
            @NonNull ImageView imgTurnPdf, @NonNull ImageView ivCollectImage,
            @NonNull ImageView ivFileItem, @NonNull LinearLayout llCollect,
            @NonNull LinearLayout llPopupDown, @NonNull RecyclerView rvFileWork,
            @NonNull TextView tvAllVersion, @NonNull TextView tvCopyFile,
            @NonNull TextView tvFileName, @NonNull TextView tvFileSize,
            @NonNull TextView tvLastModifyUser, @NonNull TextView tvPrintFile,
            @NonNull TextView tvShareFile, @NonNull TextView tvTurnPdf) {
        this.rootView = rootView;
        this.clAllVersion = clAllVersion;
        this.clCopyFile = clCopyFile;
        this.clPrintFile = clPrintFile;
        this.clShare = clShare;
        this.clTurnPdf = clTurnPdf;
        this.dismissLayout = dismissLayout;
        this.imgAllVersion = imgAllVersion;
        this.imgCopyFile = imgCopyFile;
        this.imgPrintFile = imgPrintFile;
        this.imgShareFile = imgShareFile;
        this.imgTurnPdf = imgTurnPdf;
        this.ivCollectImage = ivCollectImage;
        this.ivFileItem = ivFileItem;
        this.llCollect = llCollect;
        this.llPopupDown = llPopupDown;
        this.rvFileWork = rvFileWork;
        this.tvAllVersion = tvAllVersion;
        this.tvCopyFile = tvCopyFile;
        this.tvFileName = tvFileName;
        this.tvFileSize = tvFileSize;
        this.tvLastModifyUser = tvLastModifyUser;
        this.tvPrintFile = tvPrintFile;
        this.tvShareFile = tvShareFile;
        this.tvTurnPdf = tvTurnPdf;
    }

    /**
     * Returns the stored root with its concrete RelativeLayout type, so callers handing the
     * content on as a view need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the inflater has nothing to build layout params from and drops the root
     * element's layout attributes until the view is added somewhere.
     */
    @NonNull
    public static PopPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A parent passed with attachToParent false still lets the inflater build layout params from
     * the parent's type. Attaching is done by hand afterwards so that bind always receives the
     * layout root; asking the inflater to attach would return the parent instead.
     */
    @NonNull
    public static PopPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_preview, parent, false);
        // A true attachToParent requires a non-null parent; otherwise addView is called on null
        // and throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing view throws with the root already added to
        // parent.
        return bind(root);
    }

    /**
     * Accepts any view whose descendants carry all required ids, such as an already inflated
     * layout. rootView itself must be a RelativeLayout, or the cast before construction throws
     * ClassCastException.
     */
    @NonNull
    public static PopPreviewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labelled block gives one shared failure path. Any failed lookup breaks out and skips
        // the constructor, and id still holds the identifier that was just searched for.
        missingId: {
            id = R.id.cl_all_version;
            // findChildViewById searches below rootView, not rootView itself, so an id carried
            // only by the root would be reported missing.
            ConstraintLayout clAllVersion = ViewBindings.findChildViewById(rootView, id);
            if (clAllVersion == null) {
                break missingId;
            }

            // Lookups run in field order, so the first absent id decides the message. If
            // cl_all_version is found but cl_copy_file is not, the block exits here with id set to
            // cl_copy_file, and no later view is searched.
            id = R.id.cl_copy_file;
            ConstraintLayout clCopyFile = ViewBindings.findChildViewById(rootView, id);
            if (clCopyFile == null) {
                break missingId;
            }

            id = R.id.cl_print_file;
            ConstraintLayout clPrintFile = ViewBindings.findChildViewById(rootView, id);
            if (clPrintFile == null) {
                break missingId;
            }

            id = R.id.cl_share;
            ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
            if (clShare == null) {
                break missingId;
            }

            id = R.id.cl_turn_pdf;
            ConstraintLayout clTurnPdf = ViewBindings.findChildViewById(rootView, id);
            if (clTurnPdf == null) {
                break missingId;
            }

            id = R.id.dismiss_layout;
            LinearLayout dismissLayout = ViewBindings.findChildViewById(rootView, id);
            if (dismissLayout == null) {
                break missingId;
            }

            id = R.id.img_all_version;
            ImageView imgAllVersion = ViewBindings.findChildViewById(rootView, id);
            if (imgAllVersion == null) {
                break missingId;
            }

            id = R.id.img_copy_file;
            ImageView imgCopyFile = ViewBindings.findChildViewById(rootView, id);
            if (imgCopyFile == null) {
                break missingId;
            }

            id = R.id.img_print_file;
            ImageView imgPrintFile = ViewBindings.findChildViewById(rootView, id);
            if (imgPrintFile == null) {
                break missingId;
            }

            id = R.id.img_share_file;
            ImageView imgShareFile = ViewBindings.findChildViewById(rootView, id);
            if (imgShareFile == null) {
                break missingId;
            }

            id = R.id.img_turn_pdf;
            ImageView imgTurnPdf = ViewBindings.findChildViewById(rootView, id);
            if (imgTurnPdf == null) {
                break missingId;
            }

            id = R.id.iv_collect_image;
            ImageView ivCollectImage = ViewBindings.findChildViewById(rootView, id);
            if (ivCollectImage == null) {
                break missingId;
            }

            id = R.id.iv_file_item;
            ImageView ivFileItem = ViewBindings.findChildViewById(rootView, id);
            if (ivFileItem == null) {
                break missingId;
            }

            id = R.id.ll_collect;
            LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
            if (llCollect == null) {
                break missingId;
            }

            id = R.id.ll_popup_down;
            LinearLayout llPopupDown = ViewBindings.findChildViewById(rootView, id);
            if (llPopupDown == null) {
                break missingId;
            }

            id = R.id.rv_file_work;
            RecyclerView rvFileWork = ViewBindings.findChildViewById(rootView, id);
            if (rvFileWork == null) {
                break missingId;
            }

            id = R.id.tv_all_version;
            TextView tvAllVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvAllVersion == null) {
                break missingId;
            }

            id = R.id.tv_copy_file;
            TextView tvCopyFile = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyFile == null) {
                break missingId;
            }

            id = R.id.tv_file_name;
            TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            id = R.id.tv_file_size;
            TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
            if (tvFileSize == null) {
                break missingId;
            }

            id = R.id.tv_last_modify_user;
            TextView tvLastModifyUser = ViewBindings.findChildViewById(rootView, id);
            if (tvLastModifyUser == null) {
                break missingId;
            }

            id = R.id.tv_print_file;
            TextView tvPrintFile = ViewBindings.findChildViewById(rootView, id);
            if (tvPrintFile == null) {
                break missingId;
            }

            id = R.id.tv_share_file;
            TextView tvShareFile = ViewBindings.findChildViewById(rootView, id);
            if (tvShareFile == null) {
                break missingId;
            }

            id = R.id.tv_turn_pdf;
            TextView tvTurnPdf = ViewBindings.findChildViewById(rootView, id);
            if (tvTurnPdf == null) {
                break missingId;
            }

            // Reached only when all 24 lookups succeeded. The argument order must match the
            // parameter order, because runs of parameters share a type and a swap would still
            // compile.
            return new PopPreviewBinding((RelativeLayout) rootView, clAllVersion, clCopyFile,
                    clPrintFile, clShare, clTurnPdf, dismissLayout, imgAllVersion, imgCopyFile,
                    imgPrintFile, imgShareFile, imgTurnPdf, ivCollectImage, ivFileItem, llCollect,
                    llPopupDown, rvFileWork, tvAllVersion, tvCopyFile, tvFileName, tvFileSize,
                    tvLastModifyUser, tvPrintFile, tvShareFile, tvTurnPdf);
        }
        // Converts the numeric id of the first missing view into its full resource name for the
        // message. getResourceName throws Resources.NotFoundException if the id is unknown to
        // these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException here means the layout lacks a required id, not that an argument
        // was null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
