package com.quanonix.ticket.app.ui.viewfiller;

import android.view.LayoutInflater;
import android.view.View;

import com.quanonix.ticket.app.presenter.vModel.ArticleVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;

/**
 * Picks the filler for a discovery item by its type: an article, a member card (offered to buy)
 * or a pair of goods.
 */
public class ViewFiller {
    private final ItemFiller filler;

    private ViewFiller(ItemFiller filler) {
        this.filler = filler;
    }

    /**
     * Types are tested in this order; anything else, null included, throws
     * IllegalArgumentException instead of giving an empty row.
     */
    public static ViewFiller from(Object item) {
        if (item instanceof ArticleVo) {
            return new ViewFiller(new ArticleFiller((ArticleVo) item));
        }
        if (item instanceof MemberCardVo) {
            return new ViewFiller(new CardFiller((MemberCardVo) item));
        }
        if (item instanceof GoodsPair) {
            return new ViewFiller(new GoodsFiller((GoodsPair) item));
        }
        throw new IllegalArgumentException("no filler for " + item);
    }

    /**
     * Every call goes to the one filler chosen in from.
     */
    public View inflate(LayoutInflater inflater) {
        return filler.createView(inflater);
    }
}
