/*
 * Checks the three-level region picker opened from the company address screen: 3 top rows, then 2
 * provinces, then 2 cities. The chosen city comes back through the jump callback as name, id and
 * full address.
 */
package alsavo.com.decoratemaster.aty.my;

import org.junit.Test;

import administrator.example.com.framing.util.JumpParameter;
import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.aty.ShopTestCase;

import static org.junit.Assert.assertEquals;

public class SelectCityAgainAtyTest extends ShopTestCase {

    @Test
    public void threeLevelChoiceAnswersCityNameIdAndAddress() {
        CompanyAdrAct caller = open(CompanyAdrAct.class, null);
        // Saving before any area is chosen is refused.
        assertEquals("请选择所在地区", toastAfter(() -> click(caller, R.id.tv_save)));
        // A one-slot array lets the callback lambda store the answer.
        JumpParameter[] answer = new JumpParameter[1];
        caller.jump(SelectCityAgainAty.class, p -> answer[0] = p);
        SelectCityAgainAty city = follow(SelectCityAgainAty.class);
        waitUntil(() -> count(city, R.id.rv) == 3);
        tap(city, R.id.rv, 2);
        waitUntil(() -> count(city, R.id.rv_sheng) == 2);
        assertEquals("河北省", text(city, R.id.tv_brand));
        tap(city, R.id.rv_sheng, 0);
        waitUntil(() -> count(city, R.id.rv_city) == 2);
        assertEquals("石家庄市", text(city, R.id.tv_type));
        tap(city, R.id.rv_city, 1);
        assertEquals("石家庄市 31 河北省石家庄市裕华区",
                answer[0].getString("city_name") + " " + answer[0].getString("city_id") + " " + answer[0].getString("address"));
    }
}
