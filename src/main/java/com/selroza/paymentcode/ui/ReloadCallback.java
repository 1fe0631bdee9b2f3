/*
 * Menu callback that acts only when the first item (position 0) is selected, switching the
 * activity's page state with false; every other position is ignored.
 */
package com.selroza.paymentcode.ui;

/**
 * 重新加载数据
 */
class ReloadCallback implements PaymentCodeMenuDialog.MenuCallback {

    private final PaymentCodeActivity activity;

    ReloadCallback(PaymentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemSelected(int position) {
        switch (position) {
            case 0:
                activity.switchPageState(false);
                break;

        }
    }
}
