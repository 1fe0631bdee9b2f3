/*
 * Stores a row's chosen card in the fragment's shared state and gives it to the adapter as the
 * selection. It then re-attaches the adapter so the rows redraw with the new logo, enables next
 * and records "2B02". A null card is ignored.
 */
package com.selroza.cert.ui;

import com.selroza.cert.entity.UserCardInfo;
import com.branorio.common.bury.autobury.JDPayBury;

class SelectUserListener implements UserCardAdapter.CardSelectListener {
    final SelectUserFragment fragment;
    SelectUserListener(final SelectUserFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onCardSelected(UserCardInfo selectCard,  int index) {
        if (selectCard != null) {
            fragment.state.userCardInfo = selectCard;
            fragment.adapter.setSelectedCard(fragment.state.userCardInfo);
            fragment.userList.setAdapter(fragment.adapter);
            fragment.nextButton.setEnabled(true);
            JDPayBury.onEvent("2B02");
        }
    }
}
