/*
 * Adds one demo-string callback to IMvpView's finish and error callbacks.
 */
package cn.ixtero.presenter.view;

public interface IDemoView extends IMvpView {

    void onDemoInformation(String object);

}
