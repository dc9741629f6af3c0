package com.mivonor.pacific.pay;

import android.widget.Toast;

import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.data.Share;
import com.mivonor.pacific.role.Role;
import com.mivonor.pacific.scene.GameScene;
import com.mivonor.pacific.scene.MyHUD;
import com.mivonor.pacific.scene.PlayScene;
import com.mivonor.pacific.scene.ShopScene;

import billing.BillingService;

/**
 * Purchases through the billing service. Nothing is granted unless the service answers "paid";
 * otherwise the player is told so. Callers run on the engine's update thread.
 */
public class MyPay {
	/** 礼包 rows 1..8 of the menu's gift panel **/
	public static final int Pay_001yuan1 = 0;
	public static final int Pay_001yuan2 = 1;
	public static final int Pay_001yuan3 = 2;
	public static final int Pay_001yuan4 = 3;
	public static final int Pay_001yuan5 = 4;
	public static final int Pay_001yuan6 = 5;
	public static final int Pay_001yuan7 = 6;
	public static final int Pay_001yuan8 = 7;
	/** 充值 rows of PlayScene, in its order **/
	public static final int Pay_1yuan = 8;
	public static final int Pay_2yuan = 9;
	public static final int Pay_4yuan = 10;
	public static final int Pay_5yuan = 11;
	public static final int Pay_6yuan = 12;
	public static final int Pay_8yuan = 13;
	public static final int Pay_10yuan = 14;
	/** Gold per code: the gift labels lb_10jb..lb_40jb, buy_400gold..buy_550gold, then PlayScene's amounts **/
	private static final int[] GOLD = { 10, 20, 30, 40, 400, 450, 500, 550,
			PlayScene.ONE_gold, PlayScene.TWO_gold, PlayScene.FOUR_gold,
			PlayScene.FIVE_gold, PlayScene.SIX_gold, PlayScene.SEVEN_gold,
			PlayScene.EIGHT_gold };

	private static MyPay mMyPay;
	private MyGame mContext;

	private MyPay() {
	}

	public static MyPay getInstance() {
		if (mMyPay == null) {
			mMyPay = new MyPay();
		}
		return mMyPay;
	}

	public void init(MyGame context) {
		mContext = context;
	}

	/** 购买金币 **/
	public void buyGold(final int code) {
		pay("gold" + code, new Runnable() {
			@Override
			public void run() {
				Share.setGold(mContext, Share.getGold(mContext) + GOLD[code]);
				// A gift row moves the panel on to the next row.
				if (code <= Pay_001yuan8) {
					Share.setLibao(mContext, code + 1);
				}
				ShopScene shop = mContext.getShopScene();
				if (shop != null) {
					shop.freshProp();
				}
				// The HUD keeps gold picked up in the level apart from the stored value, so the
				// same amount is added there.
				MyHUD hud = getHUD();
				if (hud != null) {
					hud.refreshGold(GOLD[code]);
				}
			}
		});
	}

	/** 购买道具 **/
	public void buyProps(final int id, final int count) {
		pay("props" + id + "x" + count, new Runnable() {
			@Override
			public void run() {
				Share.setProps(mContext, id, Share.getProps(mContext, id) + count);
				ShopScene shop = mContext.getShopScene();
				if (shop != null) {
					shop.freshProp();
				}
				MyHUD hud = getHUD();
				if (hud != null) {
					hud.refresh();
					Role role = mContext.getGameScene().getRole();
					// Bought from the revive offer: close it and bring the plane back.
					if (id == Share.ID_life && !hud.isQuit && role != null && role.buyInGame) {
						role.buyInGame = false;
						hud.unDisplayRevive();
						role.callRole();
					}
				}
			}
		});
	}

	/** 激活 **/
	public void buyMap() {
		pay("map", new Runnable() {
			@Override
			public void run() {
				Share.setActivity(mContext, true);
				MyHUD hud = getHUD();
				if (hud != null) {
					hud.unDisplayActivity();
				}
			}
		});
	}

	private MyHUD getHUD() {
		GameScene game = mContext.getGameScene();
		return game == null ? null : game.getMyHUD();
	}

	/**
	 * Asks the billing service. A paid answer runs grant on the update thread: at once when it
	 * comes back on the caller's thread, else through the engine.
	 */
	private void pay(String code, final Runnable grant) {
		final Thread caller = Thread.currentThread();
		BillingService.request(code, new BillingService.Callback() {
			@Override
			public void onResult(String code, boolean paid) {
				if (!paid) {
					mContext.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(mContext, "支付未成功，未获得任何物品", Toast.LENGTH_SHORT).show();
						}
					});
				} else if (Thread.currentThread() == caller) {
					grant.run();
				} else {
					mContext.getEngine().runOnUpdateThread(grant);
				}
			}
		});
	}
}
