/*
 * Turret that works as a hangar: it opens a cover, plays a launch animation and releases a batch
 * of enemy planes, each on its own scripted flight path. shoot() adds time to a counter and, once
 * the counter reaches gap, calls readPlane(). That slides the cover open, then moveplane() plays
 * the launch frames and sets outplane. From then on each shoot() call with enough time launches
 * one plane through outPlane(), and after num launches closePlane() slides the cover back and
 * resets the flags so the cycle can repeat. initDate() must run before shoot(), because it creates
 * the sprites that these methods use.
 */
package com.mivonor.pacific.enemy.parts;

import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.enemy.AnimatedEnemy;
import com.mivonor.pacific.gun.enemy.TurretGun;
import com.mivonor.pacific.gun.turret.Turret;
import com.obdeto.engine.entity.sprite.PackerSprite;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.CubicBezierMoveModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

public class Storage extends Turret {
    private int num;
    private boolean isPlay;
    private int gap;
    private PackerSprite death;
    /**
     * The shared game instance supplies the scene to which launched enemies are attached.
     */
    private MyGame mContext = MyGame.getInstance();
    private PackerSprite cover,planeMove;
    /**
     * read guards against opening the cover twice, and outplane allows launches once the launch
     * animation has ended.
     */
    private boolean  read,outplane;
    private float times;
    private float px,py,dp;
    private int typeE;
    /**
     * Counts the planes launched in the current batch and is compared against num.
     */
    private int nums = 0;
    protected List<TurretGun> gunList = new ArrayList<TurretGun>();
    public Storage(float x, float y, String str,int blood) {
        super(x, y, str,blood);
        this.setVisible(true);
        this.setIgnoreUpdate(false);
    }
    private void moveplane() {
        // Plays the launch frames once at 150 ms per frame with no repeat, and only the end of the
        // animation allows launches.
        planeMove.animate(150, 0, new AnimatedSprite.IAnimationListener() {

            @Override
            public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
                outplane = true;
            }
        });
    }
    private void outPlane() {
        // The plane goes into the scene's child scene, not into this turret, so its start is this
        // turret's origin in scene coordinates, shifted left by dp.
        float[] vec = convertLocalToSceneCoordinates(0, 0);
        px = vec[0] - dp;
        py = vec[1];
        AnimatedEnemy ae = new AnimatedEnemy(px, py, new int[][]{{9, 49, 101, 16},{52, 3, 13, 72}},50,50,typeE);
        ae.setRotation(180);
        mContext.getGameScene().getChildScene().attachChild(ae);
        mContext.getGameScene().getEnemyVector().add(ae);
        Random rand = new Random();
        // Java's % keeps the sign of its operand, so xx is a multiple of 100 from -400 to 400,
        // while yy is forced non-negative, from 0 to 400.
        int xx = rand.nextInt();
        xx = xx % 5 * 100;
        int yy = rand.nextInt();
        yy = Math.abs(yy) % 5 * 100;
        int start = 360;
        int end = 410;
        float max = 80;
        // a non-positive roll sends the plane off to the other side
        if (xx <= 0){
        	start = 0;
            end = -50;
              max = -80;
        }

        // The plane first rises 200 to 600 units above the hangar, depending on yy.
        float my = py - 200 - yy;
        // With px 200 and max 80, the path rises to my, curves out to x 400, swings back to x -120
        // at my + 550, then falls to Y 1500. A negative max mirrors this path and its rotation.
        ae.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener(){

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {

		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {

		}

    }
,   new MoveYModifier(0.5f, py,my),
            new ParallelEntityModifier(
                new RotationModifier(2, 180, start),
                new CubicBezierMoveModifier(2, px, my, px + max, my - 80, px + 2 * max, my, px + 2.5f * max, my + 80, EaseSineInOut.getInstance())),
            new ParallelEntityModifier(
                new RotationModifier(3, start, end),
                new CubicBezierMoveModifier(4, px + 2.5f * max, my + 80, px + 3 * max, my + 260, px, my + 260, px - 4 * max, my + 550, EaseSineInOut.getInstance())),
            new MoveYModifier(1, my + 550, 1500)));
            // Once num planes have gone out, the batch ends and the cover closes.
            nums++;
        if (nums >= num) {
      	 	nums = 0;
            this.outplane = false;
            this.closePlane();
        }
    }
    public void closePlane() {
        // Any opening slide still in progress is dropped so it cannot fight the closing move.
        cover.clearEntityModifiers();
        MoveYModifier modifier = new MoveYModifier(2,-this.getHeight(),0, new IEntityModifier.IEntityModifierListener(){

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				// Resetting these three values lets the next shoot() calls count toward gap again.
				read = false;
				isFire = false;
				times = 0;
			}

        });
        cover.registerEntityModifier(modifier);
    }
    @Override
    public void initCollision(float[] par) {
        // A single invisible, non-updating rectangle child serves as the whole collision area.
        this.collider = new Shape[1];
        Rectangle rect = new Rectangle(par[0],par[1],par[2],par[3]);
        rect.setVisible(false);
        rect.setIgnoreUpdate(true);
        this.attachChild(rect);
        collider[0] = rect;
    }
    public void initDate(String coverstr,String movestr,String deathstr,boolean isplay,int gap,int num) {
        this.gap = gap;
        this.num = num;
        planeMove = new PackerSprite(0,0,movestr);
        cover = new PackerSprite(0,0,coverstr);
        death = new PackerSprite(0,0,deathstr);
        isPlay = isplay;
        // Attach order puts the cover on top of the death and launch sprites.
        this.attachChild(planeMove);
        this.attachChild(death);
        this.attachChild(cover);
        death.setVisible(false);
        // The hitbox covers the launch sprite's bounds.
        initCollision(new float[]{planeMove.getX(),planeMove.getY(), planeMove.getWidth(),planeMove.getHeight()});
        // typeE is passed on to every AnimatedEnemy this hangar launches.
        if (isplay) {
            this.typeE = 3;
        }else {
            this.typeE = 6;
        }
    }
    @Override
    public void onDeath() {
        // On death the turret swaps to tile 1, shows the death sprite instead of the launch
        // sprite, and stops firing.
        this.setCurrentTileIndex(1);
        this.makeExplode();
        collider[0].setIgnoreUpdate(false);
        death.setVisible(true);
        planeMove.setVisible(false);
        planeMove.setIgnoreUpdate(false);
        isFire = false;
        // The death sprite loops only when isPlay was set in initDate.
        if (isPlay) {
            death.animate(150, true);
        }
    }
    @Override
    public void setFire(boolean ff) {
    }

    @Override
    public void shoot() {
        // times adds the scene's currentTimeMillis value on each call. It is reset to 0 after each
        // launch, so launches are spaced by the 0.5 threshold.
        times += mContext.getGameScene().currentTimeMillis;
        if (outplane && times >= 0.5) {
            outPlane();
            times = 0;
        }else if (times >= gap) {
            // While the cover is already opening, read makes these repeated calls do nothing.
            readPlane();
        }
    }
    public void readPlane() {
        if (read) return;
        read = true;
        // The cover slides up from 0 to minus its own height over 2 seconds. isFire is set as the
        // slide starts, and the launch animation starts when it ends.
        MoveYModifier modifier = new MoveYModifier(2, 0,-this.getHeight(), new IEntityModifier.IEntityModifierListener(){

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
				isFire = true;
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				moveplane();
			}

        });
        cover.registerEntityModifier(modifier);
    }
    public void setDp(float dp) {
        // dp is a horizontal offset subtracted from the launch point's scene X.
        this.dp = dp;
    }

}
