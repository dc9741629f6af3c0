/*
 * Shows an integer as a row of digit sprites on a parent entity, reusing the sprites while the
 * digit count stays the same and rebuilding them through reset when it changes. chang replaces the
 * texture, lays out a given number of plain copies, and either lets a separate suo sprite flicker
 * or hides it. update then fills in tile indices and, when flicker is on, steps the suo alpha.
 * attachToEntity must run before setUnit, chang or reset, which all use the stored parent.
 */
package com.mivonor.pacific.component;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.resources.texture.TextureResources;
import com.obdeto.engine.resources.texture.region.PackerTiledTextureRegion;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.IEntity;

public class NumberSprite2 {
	private int length;
	private PackerSprite unit;
	private float mScaf,px,py,width;//比例大小
	private int number;

	private PackerTiledTextureRegion textureR;
	private IEntity mEntity;
	private List<PackerSprite> nlist = new ArrayList<PackerSprite>();
	private boolean isLeft;
	/**
	 * Computed at field initialisation, when px is still 0, so it starts at -10 until a layout
	 * sets it.
	 */
	private float inpx=px-10;
	private boolean isRight;
	private PackerSprite suo;
	public void setSuo(PackerSprite suo){
		this.suo=suo;
	}
	private boolean flicker;
	public NumberSprite2(float px,float py,String textureRegion,int number,float mScaf,boolean isLeft){
		this.px=px;
		this.py=py;
		this.isLeft=isLeft;
		this.mScaf=mScaf;
		this.textureR=TextureResources.getPackerRegion(textureRegion);
		this.number=number;
		this.width=textureR.getWidth()*mScaf;
	
	}
	public void attachToEntity(IEntity mEntity){
		this.mEntity=mEntity;
		update(number);
	}
	public void setUnit(PackerSprite unit){
		this.unit=unit;
		this.unit.setPosition(inpx, py);
		this.mEntity.attachChild(this.unit);
	}
	public void setUnitPosition(boolean isRight){
		this.isRight=isRight;
	}
	public void chang(String textureRegion,int number,boolean flicker){
		this.textureR=TextureResources.getPackerRegion(textureRegion);
		this.flicker=flicker;
		if(this.flicker==false&&suo!=null){
			this.suo.setAlpha(0);
		}
		for(int i=nlist.size()-1;i>=0;i--){
			mEntity.detachChild(nlist.get(i));
			nlist.remove(i);
		}
		for(int i=0;i<number;i++){	
			PackerSprite mNumber=new PackerSprite(px-width*(number-i), py, textureR.deepCopy());
			inpx=px-width*(number-i+1)-10;
			mNumber.setScale(mScaf);
			if(!isLeft){//不是左对齐
				mNumber.setPosition(px+width*i, py);
				inpx=px+width*i+20;
			}
			mEntity.attachChild(mNumber);
			nlist.add(mNumber);		
		}
	     if(unit!=null){
			unit.setPosition(inpx, py);
	     }
		// The count sprites are what reset(number) would build, so update reuses them.
		length=number;
	}
	public void setVisible(boolean isShow){
		for(int i=nlist.size()-1;i>=0;i--){
			nlist.get(i).setVisible(isShow);
		}
	}
		private float update=0;
		
		public void update(float number){
			// The flicker counter grows by 0.2 on every call, so the suo alpha climbs in 0.2 steps
			// to about 1 and restarts from 0 roughly every five updates.
			update+=0.2f;
		this.number=(int) number;
		char[] units=String.valueOf(this.number).toCharArray();
		int len=units.length;
		// 位数变化时重建数字精灵
		if(len!=length){
			this.reset(len);
			length=len;
		}
		for(int i=0;i<len;i++){
			int num=Integer.valueOf(String.valueOf(units[i]));
			nlist.get(i).setCurrentTileIndex(num);
		}

			if(flicker==true&&suo!=null){
				suo.setAlpha(update);
				if(update>=1){
					update=0;
				}
			}
	}


	private void reset(int length){
		for(int i=nlist.size()-1;i>=0;i--){
			mEntity.detachChild(nlist.get(i));
			nlist.remove(i);
		}
		for(int i=0;i<length;i++){	
			PackerSprite mNumber=new PackerSprite(px-width*(length-i), py, textureR.deepCopy());
			inpx=px-width*(length-i+1)-10;
			mNumber.setScale(mScaf);
			if(!isLeft){//不是左对齐
				mNumber.setPosition(px+width*i, py);
				// When not left-aligned, the unit follows the last digit: with px 100, width 20
				// and three digits, it goes to 100+40+20 = 160.
				inpx=px+width*i+20;
			}
			mEntity.attachChild(mNumber);
			nlist.add(mNumber);		
		}
	     if(unit!=null){
			unit.setPosition(inpx, py);
		
	     }
	}
	

	
}
