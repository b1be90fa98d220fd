/*
 * A no-op IDemoView, so subclasses override only the callbacks they need.
 */
package cn.ixtero.presenter.adapter;

import cn.ixtero.presenter.view.IDemoView;

public class IDemoCloudAdapter implements IDemoView {

    @Override
    public void onFinish() {

    }

    @Override
    public void onException(String throwable) {

    }

    @Override
    public void onDemoInformation(String demo) {

    }
}
