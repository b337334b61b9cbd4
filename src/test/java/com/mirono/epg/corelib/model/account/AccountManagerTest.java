/*
 * Checks the AccountManager singleton against the answers StandIn serves, after StandIn.start and
 * MironoManager.GetInstance run once for the class. Order is expected to fail with status 004 and
 * the REFUSED text, and recharge with status 1.
 */
package com.mirono.epg.corelib.model.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivirel.MironoManager;
import com.mirono.lib.util.Code;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

/** Account calls against the stand-in account server; billing answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

	/**
	 * The exact refusal text that order returns as its result description.
	 */
	static final String REFUSED = "refused: billing and sign-in are not served here (unpaid)";

	@BeforeClass
	public static void server() throws Exception {
		StandIn.start();
		MironoManager.GetInstance();
	}

	@Test
	public void packagesCarryTheUsersOrders() {
		List<Product> products = AccountManager.GetInstance().getUserProduct();
		assertEquals(2, products.size());
		// Products keep the server's order: the first is ordered ("1"), the second is not ("0").
		assertEquals("1", products.get(0).getIsOrder());
		assertEquals("0", products.get(1).getIsOrder());
		assertEquals("10086001", AccountManager.GetInstance().getOrderInfo().getUid());
	}

	@Test
	public void orderAndRechargeAreRefusedUnpaid() {
		AccountManager account = AccountManager.GetInstance();
		// Orders the second, unordered product; after the refused recharge the recharge history
		// still has two entries.
		OrderResult order = account.order(account.getUserProduct().get(1));
		assertEquals("004", order.getStatus());
		assertEquals(REFUSED, order.getResultDesc());
		RechargeResult recharge = account.recharge("10086001", "8800009");
		assertEquals("1", recharge.getStatus());
		assertEquals(2, account.getRechargeInfo().getRechargelist().size());
	}

	@Test
	public void agreementLineBreaksBecomeNewlines() {
		assertEquals("Terms of the service (stand-in).\nOrders renew monthly until cancelled.", AccountManager.GetInstance().getOrderAgreementContent());
		assertEquals("Registration terms (stand-in).\nOne account per television.", AccountManager.GetInstance().getRegisterAgreementContent());
	}

	@Test
	public void messagesCarryTheirContent() {
		assertEquals("Your film package is active.", AccountManager.GetInstance().getMessageInfo().getMessage());
	}

	@Test
	public void bindingAPhoneNumberUpdatesTheAccount() throws Exception {
		// This test and changingInfoSendsTheNewMobile both change the mobile, and each checks
		// right after its own call, so JUnit's method order does not affect either.
		new Code().bindTelAndUID("13900000009");
		assertEquals("13900000009", AccountManager.GetInstance().getAccountUser().getMobile());
	}

	@Test
	public void changingInfoSendsTheNewMobile() {
		assertEquals("0", AccountManager.GetInstance().changeInfo("old pass", "new+pass", "13900000007").getStatus());
		assertEquals("13900000007", AccountManager.GetInstance().getAccountUser().getMobile());
	}

	@Test
	public void mobilePayUrlCarriesTheEncodedTitleAndOneOrderType() {
		String url = AccountManager.GetInstance().getMobilePayUrl("1002", "1", "100201", "500", "Lantern Street");
		// The space in the title is expected form-encoded as +.
		assertTrue(url.contains("&title=Lantern+Street&"));
		// Counts occurrences: split with limit -1 keeps trailing empty pieces, so one ordertype=
		// gives two pieces and a count of 1.
		assertEquals(1, url.split("ordertype=", -1).length - 1);
	}
}
