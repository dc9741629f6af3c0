/*
 * Produces enemy waves from random rolls. produceDate rolls the count, entry side, prize and type,
 * then picks a path name and a start point 200 px off-screen. settle then maps the rolls to prize
 * and type codes, with a separate rule set when pTmp[0] is 1. appearEnemy is fed elapsed time each
 * frame and returns true at most every 0.4 s. decrement lowers the count and shifts the next start
 * point.
 */
package com.mivonor.pacific.scene.props;

import com.mivonor.pacific.Constant;

import java.util.Random;

public class EnemyProduce {
	public float gapsTime;
	private float addtime;
	private String[] modifireT = { "top0", "top1", "top2", "top3", "top4",
			"top5", "top6", "top7", "top8", "top9", "top10", "top11", "top12",
			"top21", "top22", "top23", "top24", "bot0" };
	private String[] modifireL = { "left0", "left1", "left2", "left3",
			"left4", "left5", "left6", "left7", "left8", "left9", "left10",
			"left11" };
	private String[] modifireR = { "right0", "right1", "right2", "right3",
			"right4", "right5", "right6", "right7", "right8", "right9",
			"right10", "right11" };

	private float xWidth = Constant.CX * 2;
	private float yHigh = Constant.CY * 2;
	private int enemyN, prize, enemyT, modiferT, modifers, same, isGroup;
	private int[] eType = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 6, 6, 7, 7 };
	private float px, py;
	private String modifierN;
	private float times;
	public boolean isActivity = true;
	private int[] pTmp;

	public EnemyProduce(int[] p) {

		pTmp = p;
		// Slots 4, 10 and 11 become p[0], and slots 6, 7, 12 and 13 become p[0]+1. For p[0]=7 this
		// gives {1,2,3,4,7,6,8,8,9,10,7,7,8,8}.
		eType = new int[] { 1, 2, 3, 4, p[0], 6, p[0] + 1, p[0] + 1, 9, 10,
				p[0], p[0], p[0] + 1, p[0] + 1 };
		produceDate();

	}

	private void produceDate() {
		Random rand = new Random();
		// |x % n| is below n, so each roll lands in 0..n-1. For example, enemyN is 0–4.
		enemyN = Math.abs(rand.nextInt() % 5);

		modiferT = Math.abs(rand.nextInt() % 3);
		prize = Math.abs(rand.nextInt() % 100);
		enemyT = Math.abs(rand.nextInt() % 56);
		same = Math.abs(rand.nextInt() % 3);
		isGroup = Math.abs(rand.nextInt() % 2);

		if (modiferT == 0) {
			modifers = Math.abs(rand.nextInt() % 18);
			modifierN = modifireT[modifers];
			// A top entry starts at a random x in [0, width) and y -200, above the screen. Left
			// and right entries start 200 px beyond the side edges.
			px = Math.abs(rand.nextInt() % xWidth);
			py = -200;
		} else if (modiferT == 1) {
			modifers = Math.abs(rand.nextInt() % 12);
			modifierN = modifireL[modifers];
			px = -200;
			py = Math.abs(rand.nextInt() % yHigh);
		} else if (modiferT == 2) {
			modifers = Math.abs(rand.nextInt() % 12);
			modifierN = modifireR[modifers];
			px = xWidth + 200;
			py = Math.abs(rand.nextInt() % yHigh);
		}

		settle();
	}

	/** 结算奖励和敌人类型 */
	private void settle() {
		// The prize roll is 0–99. 5, 10 and 15 map to single codes, 20–35 maps to 10005 and 62–99
		// maps to 10003. Any other roll, such as 40, keeps its raw value.
		if (prize == 5) {
			prize = 10001;
		} else if (prize == 10) {
			prize = 10002;
		} else if (prize == 15) {
			prize = 10004;
		} else if (prize >= 20 && prize <= 35) {
			prize = 10005;
		} else if (prize >= 62) {
			prize = 10003;
		}
		// When pTmp[0] is 1, types 9 and above collapse to 5, a rolled 9 still forces a single
		// enemy, and prize 10002 is swapped for 10003.
		if (pTmp[0] == 1) {
			enemyT = eType[enemyT % 14];
			if (enemyT == 9) {
				enemyN = 1;
			}
			if (enemyT >= 9) {
				enemyT = 5;
			}
			if (prize == 10002) {
				prize = 10003;
			}
		} else {
			// Rolls 11, 22, 33 and 44 give a single enemy of type 11–14, and 33 and 44 also
			// replace the path with bot1 or bot2. Any other roll indexes eType by roll % 14.
			if (enemyT == 11) {
				enemyT = 11;
				enemyN = 1;
			} else if (enemyT == 22) {
				enemyT = 12;
				enemyN = 1;
			} else if (enemyT == 33) {
				enemyT = 13;
				modifierN = "bot1";
				enemyN = 1;
			} else if (enemyT == 44) {
				enemyT = 14;
				modifierN = "bot2";
				enemyN = 1;
			} else {
				enemyT = eType[enemyT % 14];
				if (enemyT == 9) {
					enemyN = 1;
				}
			}
		}
	}

	public boolean appearEnemy(float time) {
		boolean temp = false;
		if (isActivity) {
			// With no enemies left, nothing spawns until gapsTime has built up; then a new wave is
			// rolled. A wave that rolls 0 enemies also waits here.
			if (enemyN == 0) {
				addtime += time;
				if (addtime < gapsTime) {
					return temp;
				}
				addtime = 0;
				produceDate();
			}
			times += time;
			if (times >= .4f) {
				times = 0;
				temp = true;
			}
		}
		return temp;
	}

	/**
	 * The first decrement sets prize to 0, so later getPrize calls in the same wave return 0 until
	 * the next roll.
	 */
	public void decrement() {
		if (enemyN > 0) {
			enemyN--;
			prize = 0;
		}
		// When isGroup is 0, the next start moves 100 px along the entry edge: along x for top
		// entries and along y for side entries. When isGroup is 1, every enemy shares one point.
		if (isGroup == 0) {
			if (modiferT == 0) {
				px += 100;
			} else {
				py += 100;
			}
		}
	}

	public int getEnemyT() {
		return enemyT;
	}

	public String getModifiers() {
		return modifierN;
	}

	public int getPrize() {
		return prize;
	}

	public float getX() {
		return px;
	}

	public float getY() {
		return py;
	}
}
