/*
 * Shows the comment failure toast when CommentListFragment posts message 71231 from a status
 * error.
 */
package com.cyvirel.gametools.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class CommentListHandler extends Handler {

    final CommentListFragment owner;

    CommentListHandler(CommentListFragment commentListFragment) {
        super();
        this.owner = commentListFragment;
    }

    @Override
    public final void handleMessage(Message msg) {

        switch (msg.what) {

            case 71231:
                // Uses the owner's activity as the toast context; other message codes only reach
                // the base handleMessage.
                Toast.makeText(owner.getActivity(),
                        "评论失败，请稍后再试2...",
                        Toast.LENGTH_SHORT).show();
                break;
        }

        super.handleMessage(msg);
    }
}
