package com.drarevik.yozocloud.pomelo.inter;

import android.content.Context;

/**
 * Base pair of contracts. Each side's type parameter names the other side, so they stay matched.
 */
public class MVPInterface {

    public interface IBasePresenter<T extends IBaseView> {

        /**
         * Gets the attached user interface.
         *
         * @return the user interface
         */
        T getUserInterface();
    }

    public interface IBaseView<T extends IBasePresenter> {

        /**
         * Gets the context.
         *
         * @return the context
         */
        Context getContext();

        /**
         * Gets the presenter.
         *
         * @return the presenter
         */
        T getPresenter();
    }
}
