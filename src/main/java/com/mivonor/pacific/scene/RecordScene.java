/*
 * Shows five stored distance records on a board, with a back button that finishes the scene.
 * onCreate builds the board, labels, icons and five NumberSprite2 counters once. onResume then
 * reads the saved distances from Share.getDistance and pushes them into the counters, so the
 * values refresh each time the scene resumes.
 */
package com.mivonor.pacific.scene;

import com.mivonor.pacific.Constant;
import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.component.MyButton;
import com.mivonor.pacific.component.NumberSprite2;
import com.mivonor.pacific.data.Share;
import com.obdeto.engine.entity.scene.ObdeToScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;

import java.util.ArrayList;

import org.anddev.andengine.input.touch.TouchEvent;

public class RecordScene extends ObdeToScene {
	/**
	 * Created in onCreate and updated in onResume; onResume relies on onCreate having run first,
	 * otherwise these are null.
	 */
	private NumberSprite2 num1, num2, num3, num4, num5;
	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		PackerSprite bg = new PackerSprite(0, 0, "mainBg");
		this.attachChild(bg);

		PackerSprite recordb = new PackerSprite(0,0,"huan_logo");
		recordb.setScale(Constant.RX2);
		recordb.setCentrePositionX(Constant.CX);
		this.attachChild(recordb);

		PackerSprite recordbg = new PackerSprite(0, 0, "board");
		recordbg.setCentrePosition(Constant.CX, Constant.CY);

		// These coordinates, like those of the rows below, are relative to the board, because
		// everything is attached to recordbg.
		MyButton recordBack = new MyButton(116, 422, "buttonBg2", "buttonHit2",
				"back", MyGame.getInstance(), 111, 45, this) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
				if (this.onClick) {
					this.onClick = false;// 执行onClick操作
					RecordScene.this.finish();
				}
				return true;
			}
		};

		PackerSprite recordT = new PackerSprite(125, 27, "recordT");

		// Rows are 60 units apart from Y 93: row i has its label at X 50 and its icon at X 276, Y
		// 93 + 60 * i, so the third row sits at Y 213.
		PackerSprite record1 = new PackerSprite(50, 93, "record1");
		PackerSprite record1Ico = new PackerSprite(276, 93, "record1Ico");

		PackerSprite record2 = new PackerSprite(50, 93+60, "record2");
		PackerSprite record2Ico = new PackerSprite(276, 93+60, "record2Ico");

		PackerSprite record3 = new PackerSprite(50, 93+120, "record3");
		PackerSprite record3Ico = new PackerSprite(276, 93+120, "record3Ico");

		PackerSprite record4 = new PackerSprite(50, 93+180, "record4");
		PackerSprite record4Ico = new PackerSprite(276, 93+180, "record4Ico");

		PackerSprite record5 = new PackerSprite(50, 93+240, "record5");
		PackerSprite record5Ico = new PackerSprite(276, 93+240, "record4Ico");


		
		recordbg.attachChild(recordT);
		recordbg.attachChild(record1);
		recordbg.attachChild(record1Ico);

		recordbg.attachChild(record2);
		recordbg.attachChild(record2Ico);

		recordbg.attachChild(record3);
		recordbg.attachChild(record3Ico);

		recordbg.attachChild(record4);
		recordbg.attachChild(record4Ico);

		recordbg.attachChild(record5);
		recordbg.attachChild(record5Ico);

		recordbg.attachChild(recordBack);
		// Each counter sits at X 93, 4 units below its row label at Y 97 + 60 * i, and is given a
		// distance unit sprite.
		num1=new NumberSprite2(93, 97, "numberY", 0, 0.8f,false);
		num1.attachToEntity(recordbg);
		num1.setUnit(new PackerSprite(0, 0, "distanceUnit"));
		
		num2=new NumberSprite2(93, 97+60, "numberY", 1, 0.8f,false);
		num2.attachToEntity(recordbg);
		num2.setUnit(new PackerSprite(0, 0, "distanceUnit"));
		
		num3=new NumberSprite2(93, 97+120, "numberY", 2, 0.8f,false);
		num3.attachToEntity(recordbg);
		num3.setUnit(new PackerSprite(0, 0, "distanceUnit"));
		
		num4=new NumberSprite2(93, 97+180, "numberY", 3, 0.8f,false);
		num4.attachToEntity(recordbg);
		num4.setUnit(new PackerSprite(0, 0, "distanceUnit"));
		
		num5=new NumberSprite2(93, 97+240, "numberY", 4, 0.8f,false);
		num5.attachToEntity(recordbg);
		num5.setUnit(new PackerSprite(0, 0, "distanceUnit"));
	

		this.attachChild(recordbg);
		// Only the back button is a touch area; the rest of the table ignores touches.
		this.registerTouchArea(recordBack);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The list must hold at least six entries because index 5 is read; indices 5 down to 1
		// fill rows one to five, so the top row shows index 5 and index 0 is not shown.
		ArrayList<Integer> al = Share.getDistance(MyGame.getInstance());
		num1.update(al.get(5));
		num2.update(al.get(4));
		num3.update(al.get(3));
		num4.update(al.get(2));
		num5.update(al.get(1));
	}

}
