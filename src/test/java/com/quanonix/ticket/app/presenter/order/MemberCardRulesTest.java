/*
 * Checks MemberCardRules on cards that all have a balance of 1000 and a creation amount of 0,
 * varying only the grade type, upgrade policy and top-up flag. It asserts the pay type code chosen
 * for each card and whether a price above the balance may be charged.
 */
package com.quanonix.ticket.app.presenter.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.biz.model.MemberCardMo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How a member card pays: points, counts or money, and whether a price past its balance may be paid. */
@RunWith(RobolectricTestRunner.class)
public class MemberCardRulesTest {

    private static MemberCardVo card(String gradeType, String policy, String chargeFlag) {
        MemberCardMo mo = new MemberCardMo();
        mo.gradeType = gradeType;
        mo.upgradePolicyCd = policy;
        mo.canChargeFlg = chargeFlag;
        mo.balance = "1000";
        mo.createAmt = "0";
        return new MemberCardVo(mo);
    }

    @Test
    public void payTypeAndChargeRules() {
        MemberCardRules rules = MemberCardRules.getInstance();
        // Grade V with the points policy gives 402, grade T gives 401, and grade V with no policy
        // gives 100.
        assertEquals(402, rules.getPayTypeCodeByCard(card("V", "pointsconsume", "Y")));
        assertEquals(401, rules.getPayTypeCodeByCard(card("T", null, "Y")));
        assertEquals(100, rules.getPayTypeCodeByCard(card("V", null, "Y")));

        // A price equal to the balance is allowed even when the card cannot be topped up.
        assertTrue(rules.isChargeAllowed("1000", card("V", null, "N")));
        assertFalse("a stored-value card that cannot be topped up cannot pay past its balance",
                rules.isChargeAllowed("1500", card("V", null, "N")));
        assertTrue(rules.isChargeAllowed("1500", card("V", null, "Y")));
        // Grade A is allowed past its balance even with the flag N.
        assertTrue(rules.isChargeAllowed("1500", card("A", null, "N")));
    }
}
