/*
 * Runs one monster actor: its sprite sheet, a per-tick state machine, its attack modes and its
 * drawing. The constructor or reload fills the shared sprite sheet, setAnimation stores the
 * targets and their values and picks a state, and update scans for ground under the actor before
 * switching on that state. State 3 hands each tick to patrol, which plays a frame sequence and
 * hits the targets at fixed frame indices. State 4 rises and then falls back home, setting engaged
 * so that draw spreads landing effects. The static data, sheet and image are shared by every
 * instance until clears releases them.
 */
package game;

import javax.microedition.lcdui.Image;
import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

public final class Monster3 extends Actor2{
	
	/**
	 * Read only in slices, each given as an offset, a length and a key to a decode call; shared by
	 * all instances.
	 */
	private static short[] encodedData;
	/**
	 * Static, so the constructor with img 0 and reload replace it for every instance; draw does
	 * nothing while it is null.
	 */
	private static SpriteSheet loader=null;
	private static Image image;
	private int frame3; //index into the current frame sequence
	public boolean loaded;
	public boolean done; //set by the server to end the attack
	
	/**
	 * startX is reset to the actor's x each tick in update, while startY carries over between
	 * ticks and moves down in 24-pixel steps during the ground scan.
	 */
	private int startX, startY;
	private boolean blocked;
	private int stepCount;
	private boolean active9=true; //draws the static image
	private int param; //current sprite frame number
	/**
	 * Set from outside; the falling phase of state 4 steers targetX toward this value.
	 */
	public int baseY;
	private boolean attacking; //rising phase
	private boolean retreating; //falling phase
	/**
	 * Grows by 1 per tick while rising and by 2 while falling, so each phase speeds up; it is
	 * reset to 0 at each phase change.
	 */
	private int offset; //vertical movement step
	/**
	 * Counts draw calls from 1 to 50 while engaged; each pair of effects sits damage*50 pixels to
	 * either side.
	 */
	private int damage; //spread of the landing effects
	private boolean engaged; //landing effects running
	private Unit2 animations[]; //targets of the current attack
	private int animationTimes[]; //per-target values of the current attack
	private byte mode; //attack mode
	/**
	 * Entries 0 to 7 stay 0 and entries 8 to 11 are set to 1 below.
	 */
	private int speedTable[]=new int[12]; //idle frame sequence
	{
		speedTable[8]=1;
		speedTable[9]=1;
		speedTable[10]=1;
		speedTable[11]=1;
	}
	
	/**
	 * Values are sprite frame numbers; advanceFrame moves one entry per call, so a repeated number
	 * holds that frame for as many calls.
	 */
	private int walkFrames2[]={37,37,37,38,38,38,39,39,40,40,40,39,39,39,38,38,38};
	
	
	/**
	 * Mode 0 fires at index 8 and ends at index 11; mode 7 keeps the index at 8 or below before
	 * each step.
	 */
	private int attackFrames2[]={0,0,34,34,35,35,36,36,2,2,1,1};
	
	/**
	 * Mode 1 plays this sequence for sprites that are not compact, and it hits the targets at
	 * index 18.
	 */
	private int deathFrames2[]={0,0,0,4,4,6,6,9,9,10,10,13,13,15,15,17,17,19,19,21,21,23,23};
	
	/**
	 * Mode 2 plays this sequence for sprites that are not compact, and it hits the targets at
	 * index 13; fallFrames holds the same values.
	 */
	private int hitFrames[]={0,0,1,1,4,4,6,6,8,8,25,25,26,26,28,28,30,30,32,32,2,2,1,1};
	/**
	 * Mode 1 plays this sequence for compact sprites; its index 18 is the last entry, where the
	 * hits land.
	 */
	private int chaseFrames[]={37,37,5,5,7,7,11,11,14,14,16,16,18,18,20,20,22,22,24,24};
	private int fleeFrames[]={37,37,37,38,38,5,5,7,7,11,11,27,27,29,29,31,31,33,33,38,38};
	private int turnFrames[]={8,8,9,9,10,10,12,12};
	
	/**
	 * Played while falling in state 4.
	 */
	private int fallFrames[]={0,0,1,1,4,4,6,6,8,8,25,25,26,26,28,28,30,30,32,32,2,2,1,1};

	/**
	 * Rebuilds the shared sheet from a path joined out of three decoded slices and
	 * Collision.pathPart(), then loads its image from a fourth slice. On failure it only logs the
	 * type, so the frame size is still read from whatever the sheet holds.
	 */
	public void reload(){
		loader=null;
		loader=new SpriteSheet();
		String s=FieldAccessors.asString(GameStateAccessors.append(GameStateAccessors.append(FieldReaders.append(new StringBuffer(GuardedAccess.decode(getEncodedData(),69,2,0x7f4)),Collision.pathPart()),Renderer.decode(getEncodedData(),71,15,0x747)),GameStateAccessors.decode(getEncodedData(),86,5,0x573)));
		try{
			FieldAccessors.loadSprite(getLoader(),s);
			getLoader().image=loadImage(Renderer.decode(getEncodedData(),91,23,0xb97));	
		}
		catch(Exception e){
			GameStateAccessors.report(GuardedAccess.errorLog(), FieldAccessors.typeOf(this));
		}
		// State 2 is the idle state that update eases back toward home.
		this.state=2;
		frameWidth=Geometry.sizeOf(getLoader());
		frameHeight=GameStateAccessors.extentOf(getLoader());
	}
	
	static{
		// Runs once at class load, before cinitclone fills the shared data.
		Static.regClass(126); //registers this class
		cinitclone();
	}
	
	//initializes static string data and the image
	public static void cinitclone(){
		// Must be filled before any decode call, because every decode call reads this array
		// through getEncodedData.
		encodedData=new short[]{1558, 1601, 737, 683, 680, 680, 683, 685, 698, 682, 687, 698, 687, 737, 767, 766, 767, 1474,
				1417, 1420, 1433, 1420, 2704, 2778, 2777, 2777, 2778, 2780, 2763, 2779, 2782, 2763, 2782, 2704, 2702,
				2703, 2702, 2704, 2774, 2770, 2776, 2705, 2767, 2769, 2776, 2577, 2643, 2655, 2647, 2640, 2679, 2643,
				2655, 2649, 2651, 2577, 2637, 2646, 2655, 2650, 2641, 2633, 2684, 2647, 2649, 2576, 2638, 2640, 2649,
				2011, 1932, 1896, 1826, 1825, 1825, 1826, 1828, 1843, 1827, 1830, 1843, 1830, 1896, 1910, 1911, 1911,
				1372, 1303, 1298, 1287, 1298, 3000, 3058, 3057, 3057, 3058, 3060, 3043, 3059, 3062, 3043, 3062, 3000,
				2982, 2983, 2983, 3000, 3070, 3066, 3056, 3001, 3047, 3065, 3056};
		FieldAccessors.prepare(60);
		// When the first guard is not positive, image is left as it was. When that guard is
		// positive but Collision.guard() is not negative, image becomes null.
		if(AudioPlayer.guard()>0){
			String name=AudioPlayer.decode(getEncodedData(), 45, 24, 0xa3e);
			Image img=null;
			if(Collision.guard()<0){
				img=ImageLoader.loadImageSafe(name);
			}
		image=img;
		}
	}
	
	/**
	 * Home and target x are set 20 pixels right of x. img chooses the setup: 0 loads the shared
	 * sheet and the frame size, 1 attaches to Display2, and 2 also marks loaded. Any other value
	 * does none of these, and only img 0 sets frameWidth and frameHeight.
	 */
	public Monster3(int id, short x, short y, int item, int optyp, int img){
		super();
		homeX=(targetX=x+20); //sets target and home x
		homeY=(targetY=y); //sets target and home y
		kindId=id;
		itemId=item;
		ownerId=optyp;
		kind='F';
		if(img==0){
			loader=null;
			loader=new SpriteSheet();
			String spritePathString=FieldAccessors.asString(GameStateAccessors.append(GameStateAccessors.append(FieldReaders.append(new StringBuffer(FieldAccessors.decode(getEncodedData(), 0, 2, 0x639)),Collision.pathPart()), Collision.decode(getEncodedData(), 2, 15, 0x2ce)), Clock.decode(getEncodedData(), 17, 5, 0x5ed)));
			try{
				FieldAccessors.loadSprite(getLoader(),spritePathString);
				getLoader().image=loadImage(FieldReaders.decode(getEncodedData(), 22, 23, 0xabf));
			}
			catch(Exception e){
				GameStateAccessors.report(GuardedAccess.errorLog(), FieldAccessors.typeOf(this));
			}
			frameWidth=Geometry.sizeOf(getLoader());
			frameHeight=GameStateAccessors.extentOf(getLoader());
		}
		if(img==1){
			Display2.attach(this);
		}
		if(img==2){
			Display2.attach(this);
			loaded=true;
		}
		this.state=2;
	}
	
	//gets per-target values of the current attack
	private static int[] getAnimationTimes(Monster3 m){if(Display2.guard()<=0)return m.animationTimes;return null;}
	//gets targets of the current attack
	private static Unit2[] getAnimations(Monster3 m){if(GuardedAccess.guard()>0) return m.animations;return null;}
	//gets current attack mode
	private static byte getMode(Monster3 m){if(Clock.guard()>0)return m.mode;return 0;}
	//gets hit frames
	private static int[] getHitFrames(Monster3 m){if(Collision.guard()<=0)return m.hitFrames;return null;}
	//gets current animation frame index
	private static int getFrame(Monster3 m){
		return Renderer.guard()<0 ? m.frame3 : (int) 0L;
	}
	/**
	 * Like the accessors around it, it returns the field only when its guard check passes and
	 * otherwise returns 0 or null. Callers such as patrol index straight into the results.
	 */
	private static int getDamage(Monster3 m){
		return AudioPlayer.guard()>=0 ? m.damage : (int) 0L;
	}
	private static int getStartY(Monster3 m){
		return Clock.guard()>0 ? m.startY : (int) 0L;
	}
	//gets walk frames
	private static int[] getWalkFrames(Monster3 m){
		if(Clock.guard()>0){
			return m.walkFrames2;
		}
		return null;
	}
	private static int[] getSpeedTable(Monster3 m){
		if(FieldReaders.guard()<=0){
			return m.speedTable;
		}
		return null;
	}
	//gets attack frames
	private static int[] getAttackFrames(Monster3 m){
		if(Clock.guard()>0){
			return m.attackFrames2;
		}
		return null;
	}
	private static int[] getDeathFrames(Monster3 m){
		return Renderer.guard()<=0 ? m.deathFrames2 : (int[]) null;
	}
	private static int getOffset(Monster3 m){
		return FieldReaders.guard()<0 ? m.offset : (int) 0L;
	}
	//gets fleeing animation frames
	private static int[] getFleeFrames(Monster3 m){
		if(Renderer.guard()<=0){
			return m.fleeFrames;
		}
		return null;
	}
	//gets chase animation frames
	private static int[] getChaseFrames(Monster3 m){
		return FieldReaders.guard()<0 ? m.chaseFrames : (int[]) null;
	}
	//gets sprite loader
	private static SpriteSheet getLoader(){
		return FieldReaders.guard()<0 ? loader : (SpriteSheet) null;
	}
	private static int getStartX(Monster3 m){
		if(AudioPlayer.guard()>=0){
			return m.startX;
		}
		return 0;
	}
	//gets step count
	private static int getStepCount(Monster3 m){
		if(FieldAccessors.guard()>0){
			return m.stepCount;
		}
		return 0;
	}
	private static short[] getEncodedData(){return AudioPlayer.guard()>0 ? encodedData : null;}
	//loads an image by name
	private static Image loadImage(Object name){
		// The name is cast to String, so any other object type throws ClassCastException.
		return Display2.guard()<=0 ? ImageLoader.loadImageFromPath((String) name) : (Image) null;
	}

	/**
	 * State 4 with attacking set starts the rising phase in update.
	 */
	public void startAttack(){
		this.state=4;
		attacking=true;
	}
	
	@Override
	public void alert(){
	}
	
	@Override
	public void setTarget(Unit2 p){
		target=p;
		velX=(velY=0);
		this.state=3;
		frame3=0;
		int dir;
		if(Geometry.xOf(p)>FieldReaders.xOf((Actor2) this)){
			dir=1;
		}
		else{
			dir=-1;
		}
		direction=dir;
		int x=Geometry.xOf(p);
		int y=Clock.yOf(p);
		if(GuardedAccess.abs(x-FieldReaders.xOf((Actor2) this))<(Display2.rangeX(this)<<1)
				&&GuardedAccess.abs(y-FieldReaders.yOf(this))<(GameStateAccessors.rangeY(this)<<1)){
			if(FieldReaders.xOf((Actor2) this)<x){
				targetX=x-Display2.rangeX(this);
			}
			else{
				targetX=x+Display2.rangeX(this);
			}
			super.pathTimer=0;
			return;
		}
		super.pathTimer=1;
	}
	
	@Override
	public void setLeaderTarget(Actor2 l){
		target=null;
		velX=(velY=0);
		this.state=3;
		frame3=0;
		int dir;
		if(FieldReaders.xOf(l)>FieldReaders.xOf((Actor2) this)){
			dir=1;
		}
		else{
			dir=-1;
		}
		direction=dir;
		int lx=FieldReaders.xOf(l);
		int ly=FieldReaders.yOf(l);
		if(GuardedAccess.abs(lx-FieldReaders.xOf((Actor2) this))<(Display2.rangeX(this)<<1)
				&&GuardedAccess.abs(ly-FieldReaders.yOf(this))<(GameStateAccessors.rangeY(this)<<1)){
			if(FieldReaders.xOf((Actor2) this)<lx){
				targetX=lx-Display2.rangeX(this);
			}
			else{
				targetX=lx+Display2.rangeX(this);
			}
			super.pathTimer=0;
			return;
		}
		super.pathTimer=1;
	}
	
	@Override
	final boolean isMovingType(){
		// True for type ids 58 to 65, 67 and 68; 66 is excluded.
		return FieldAccessors.typeOf(this)>=58&&FieldAccessors.typeOf(this)<=65||FieldAccessors.typeOf(this)==67||FieldAccessors.typeOf(this)==68;
	}
	
	@Override
	public void think(){
	}
	
	@Override
	public boolean isOnScreen(){
		// Visible when x lies between viewX and viewX+viewWidth inclusive, y lies from viewY to 30
		// pixels past the view's bottom, and the state is not 0.
		if(FieldReaders.xOf((Actor2) this)<FieldAccessors.viewX()){
			return false;
		}
		if(FieldReaders.xOf((Actor2) this)<=FieldAccessors.viewX()+FieldReaders.viewWidth()){
			if(FieldReaders.yOf(this)>=Renderer.viewY()){
				if(FieldReaders.yOf(this)<=Renderer.viewY()+Clock.viewHeight()+30){
					if(GuardedAccess.stateOf(this)!=0){
						return true;
					}
				}
			}
		}
		return false;
	}
	
	//advances animation frame
	@Override
	public void advanceFrame(int frames[]){
		// Steps the index, wraps it to 0 once it passes the last entry, then reads the sprite
		// frame. Example: with 8 entries an index of 7 becomes 8, which is past 7, so it wraps to
		// 0.
		frame3=getFrame(this)+1;
		if(getFrame(this)>frames.length-1){
			frame3=0;
		}
		param=frames[getFrame(this)];
	}
	
	/**
	 * anims and times are parallel arrays: times[i] goes with anims[i]. Modes below 3, including
	 * negative ones, and mode 7 hand the work to patrol through state 3. Mode 3 starts the rise.
	 * Mode 4 hits every target at once and leaves the state as it is. Modes 5 and 6 are only
	 * stored.
	 */
	public void setAnimation(Unit2[] anims, int[] times, byte mode){
		animations=anims;
		animationTimes=times;
		this.mode=(byte)mode;
		frame3=0;
		if(mode<3){
			this.state=3;
		}
		if(mode==3){
			attacking=true;
			this.state=4;
		}
		if(mode==4){
			for(int i=0;i<getAnimations(this).length;i++){
				GuardedAccess.hit(getAnimations(this)[i],getAnimationTimes(this)[i],0,false,false);
			}
		}
		if(mode==7){
			this.state=3;
		}
	}
	
	@Override
	public void setOverride(short val){
		cloaked=true;
		placing=val;
	}
	
	@Override
	public void clearOverride(){
		cloaked=false;
	}
	
	@Override
	public void playAmbient(){
	}
	
	//updates the monster each tick: state, movement and ground search
	@Override
	public void update(){
		// Does nothing in state 0, since hasSprite is false there.
		if(AudioPlayer.guard()>=0&&hasSprite()){
			int tileSize=Clock.tileSize();
			startX=(int)FieldReaders.xOf((Actor2) this);
			stepCount=0;
			scan:{
				// The scan starts only when startY is positive and that point is not solid. An
				// empty tile (0) marks the actor blocked. Any other tile moves the scan point back
				// to the actor and unblocks it.
				if(getStartY(this)>0&&!Collision.isSolid(getStartX(this),getStartY(this),2)){
					if(FieldReaders.tileAt(getStartX(this)/tileSize,getStartY(this)/tileSize)==0){
						blocked=true;
					}
					else if(FieldReaders.tileAt(getStartX(this)/tileSize,getStartY(this)/tileSize)!=0){
						if(!Collision.isSolid(getStartX(this),getStartY(this),2)){
							startX=(int)FieldReaders.xOf((Actor2) this);
							startY=(int)FieldReaders.yOf(this);
							blocked=false;
						}
					}
					//steps down one tile at a time until solid ground is found
					do{
						// Leaves without snapping when the actor is not blocked or after 10 steps,
						// so the scan reaches at most 240 pixels below where it began.
						if(!(AudioPlayer.guard()>0&&blocked)||getStepCount(this)>=10){
							break scan;
						}
						stepCount=getStepCount(this)+1;
						startY=getStartY(this)+24;
					}while(!Collision.isSolid(getStartX(this),getStartY(this),2));
					// Snaps to the top of the 24-pixel row. Example: solid ground found at 148
					// gives 148%24=4, so startY becomes 144.
					if(getStartY(this)%24!=0){
						startY=(int)getStartY(this)-getStartY(this)%24;
					}
				}
			}
			switch(GuardedAccess.stateOf(this)){
				case 0:
				case 1:
					if(FieldReaders.isCompact(this)){
						Collision.animate(this,getWalkFrames(this));
					}
					else{
						Collision.animate(this,getSpeedTable(this));
					}
					if(Geometry.tick()%5==0){
						// Every fifth tick, spawns effect 167 within 30 pixels on either side of x
						// and 20 to 40 pixels below the ground y.
						GuardedAccess.spawnEffect(167,Collision.randomBetween(FieldReaders.xOf((Actor2) this)-30,FieldReaders.xOf((Actor2) this)+30),Collision.randomBetween(GuardedAccess.groundYOf(this)+20,GuardedAccess.groundYOf(this)+40),1);
					}
					if(FieldReaders.xOf((Actor2) this)==Geometry.homeXOf(this)){
						if(FieldReaders.yOf(this)==GameStateAccessors.homeYOf(this)){
							break;
						}
					}
					// Moves a quarter of the remaining distance home per tick, using integer
					// division. Example: x 100 with home 180 gives targetX 120.
					targetX=FieldReaders.xOf((Actor2) this)+(Geometry.homeXOf(this)-FieldReaders.xOf((Actor2) this))/4;
					targetY=FieldReaders.yOf(this)+(GameStateAccessors.homeYOf(this)-FieldReaders.yOf(this))/4;
					return;
				case 2:
					if(FieldReaders.isCompact(this)){
						Collision.animate(this,getWalkFrames(this));
					}
					else{
						Collision.animate(this,getSpeedTable(this));
					}
					if(FieldReaders.xOf((Actor2) this)==Geometry.homeXOf(this)){
						if(FieldReaders.yOf(this)==GameStateAccessors.homeYOf(this)){
							break;
						}
					}
					targetX=FieldReaders.xOf((Actor2) this)+(Geometry.homeXOf(this)-FieldReaders.xOf((Actor2) this))/4;
					targetY=FieldReaders.yOf(this)+(GameStateAccessors.homeYOf(this)-FieldReaders.yOf(this))/4;
					return;
				case 3:
					if(Collision.guard()<0){
						patrol();
					}
				break;
				case 4:
					// Rising phase: targetY lies offset pixels above y, and offset grows by 1 per
					// tick. Once y is no longer above -500, falling begins.
					waitTimer=0;
					if(AudioPlayer.guard()>0&&attacking){
						offset=getOffset(this)+1;
						targetY=(int)FieldReaders.yOf(this)-getOffset(this);
						Collision.animate(this,Collision.guard()<0 ? turnFrames : (int[]) null);
						if(FieldReaders.yOf(this)>-500){
						}
						else{
							this.attacking=false;
							this.retreating=true;
							offset=0;
						}
					}
					if(Display2.guard()<0){
						if(retreating){
							targetX=Clock.guard()>=0 ? baseY : (int)0L;
							offset=getOffset(this)+2;
							targetY=(int)FieldReaders.yOf(this)+getOffset(this);
							Collision.animate(this,Display2.guard()<0 ? fallFrames : (int[]) null);
							// Landing: snaps to home y, returns to state 2, shakes the screen for
							// 10 ticks and sets engaged so that draw starts the landing effects.
							if(FieldReaders.yOf(this)>GameStateAccessors.homeYOf(this)){
								targetY=GameStateAccessors.homeYOf(this);
								this.retreating=false;
								offset=0;
								this.state=2;
								GameScreen3.shakeTicks=10;
								engaged=true;
								return;
							}
						}
					}
				break;
				case 5:
					// Stays here until reset moves the actor to state 2.
					waitTimer=0;
				return;
				case 6:
					waitTimer=0;
					// velX holds the fall speed, which grows by 1 per tick; on reaching home y the
					// speed clears and the state becomes 5.
					velX=Renderer.velXOf(this)+1;
					targetY=(int)FieldReaders.yOf(this)+Renderer.velXOf(this);
					if(FieldReaders.yOf(this)>=GameStateAccessors.homeYOf(this)){
						targetY=GameStateAccessors.homeYOf(this);
						velX=0;
						this.state=5;
						return;
					}
				break;
				case 7:
				return;
			}
		}
	}
	
	@Override
	public boolean hasSprite(){
		return GuardedAccess.stateOf(this)!=0;
	}
	
	@Override
	public boolean isAlive(){
		// True while hurt or while the hit timer is positive.
		return Geometry.isHurt(this)||Display2.hitTimer((Actor2) this)>0;
	}
	
	//runs the current attack mode
	@Override
	public void patrol(){
		// Every mode except 7 reads animations[0], so modes 0 to 2 need at least one target. Each
		// mode checks for its last index before animating, so the state turns to 2 on the tick
		// that starts on the final frame.
		if(getMode(this)==7){
			if(getFrame(this)>8){
				frame3=8;
			}
			Collision.animate(this,getAttackFrames(this));
			// Every fourth tick, spawns effect 70 15 pixels ahead of the facing side and 40 pixels
			// above y.
			if(Geometry.tick()%4==0){
				GuardedAccess.spawnEffect(70,(int)FieldReaders.xOf((Actor2) this)+(Geometry.facingOf(this)==1?15:-15),(int)FieldReaders.yOf(this)-40,1);
			}
		}
		if(getMode(this)==0){
			if(getFrame(this)==getAttackFrames(this).length-1){
				this.state=2;
			}
			int dir=-1;
			if(FieldReaders.xOf((Actor2) this)<Geometry.xOf(getAnimations(this)[0])){
				dir=1;
			}
			direction=dir;
			Collision.animate(this,getAttackFrames(this));
			if(getFrame(this)==8){
				for(int i=0;i<getAnimations(this).length;i++){
					// Fires once per target from 45 pixels ahead and 30 pixels up, passing that
					// target's value from animationTimes.
					Collision.fire((int)FieldReaders.xOf((Actor2) this)+(Geometry.facingOf(this)==1?45:-45),(int)FieldReaders.yOf(this)-30,true,getAnimationTimes(this)[i],0,getAnimations(this)[i],24);
				}
			}
		}
		if(getMode(this)==1){
			if(getFrame(this)==(FieldReaders.isCompact(this)? getChaseFrames(this).length-1 : (int) getDeathFrames(this).length-1)){
				this.state=2;
			}
			int dir=-1;
			if(FieldReaders.xOf((Actor2) this)<Geometry.xOf(getAnimations(this)[0])){
				dir=1;
			}
			direction=dir;
			Collision.animate(this,FieldReaders.isCompact(this)? getChaseFrames(this) : (int[]) getDeathFrames(this));
			// Closes a quarter of the gap to the first target each tick, the same easing that
			// update uses for home.
			targetX=(int)FieldReaders.xOf((Actor2) this)+(Geometry.xOf(getAnimations(this)[0])-FieldReaders.xOf((Actor2) this))/4;
			targetY=(int)FieldReaders.yOf(this)+(Clock.yOf(getAnimations(this)[0])-FieldReaders.yOf(this))/4;
			if(getFrame(this)==18){
				Unit2 t;
				for(int i=0;i<getAnimations(this).length;i++){
					t=getAnimations(this)[i];
					GuardedAccess.hit(t,getAnimationTimes(this)[i],0,false,false);
					GuardedAccess.spawnEffect(102,(int)Geometry.xOf(getAnimations(this)[i]),(int)Clock.yOf(getAnimations(this)[i]),1);
				}
			}
		}
		if(getMode(this)==2){
			if(getFrame(this)==(FieldReaders.isCompact(this)? getFleeFrames(this).length-1 : (int) getHitFrames(this).length-1)){
				this.state=2;
			}
			int dir=-1;
			if(FieldReaders.xOf((Actor2) this)<Geometry.xOf(getAnimations(this)[0])){
				dir=1;
			}
			direction=dir;
			Collision.animate(this,FieldReaders.isCompact(this)? getFleeFrames(this) : (int[]) getHitFrames(this));
			// This frame starts the screen shake and the landing effects, and it hits every target
			// with its value.
			if(getFrame(this)==13){
				GameScreen3.shakeTicks=10;
				engaged=true;
				Unit2 t;
				for(int i=0;i<getAnimations(this).length;i++){
					t=getAnimations(this)[i];
					GuardedAccess.hit(t,getAnimationTimes(this)[i],0,false,false);
				}
			}
		}
	}
	
	//knockback reaction from hit
	@Override
	public void knockBack(){
		// Clears the held item, enters state 1 (which eases home), pushes back 3 on x and sets
		// velY opposite to the facing.
		itemId=0;
		itemId=(short)0;
		this.state=1;
		velX=-3;
		velY=-Geometry.facingOf(this);
		super.pathTimer=0;
	}
	
	@Override
	public int getX(){
		return FieldReaders.xOf((Actor2) this);
	}
	@Override
	public int getY(){
		// Compact sprites report their top 20 pixels above y and others 60 pixels above; the width
		// and height below are fixed at 40 and 60.
		return FieldReaders.isCompact(this)? (int)FieldReaders.yOf(this)-20 : (int) FieldReaders.yOf(this)-60;
	}
	
	@Override
	public int getWidth(){
		return 40;
	}
	
	@Override
	public int getHeight(){
		return 60;
	}
	
	@Override
	public void reset(){
		// Only state 5 is affected; it returns to idle state 2 with motion stopped.
		if(GuardedAccess.stateOf(this)==5){
			this.state=2;
			super.pathTimer=0;
			velY=(velX=0);
		}
	}
	
	@Override
	public boolean isDead(){
		// True for states 0 and 1, which also covers the knocked-back state.
		return GuardedAccess.stateOf(this)==0||GuardedAccess.stateOf(this)==1;
	}
	
	@Override
	public void resetIdle(){
		if(Collision.activityOf(this)!=0){
			idleTime=0;
		}
	}
	
	@Override
	public void clearPending(){
	}
	
	@Override
	public void clearPaused(){
	}
	
	//releases static image, sprite and string data
	public static void clears(){
		image=null;
		loader=null;
		encodedData=null;
	}

	@Override
	public void draw(Graphics2 g){
		if(getLoader()!=null){
			// The static image is drawn at (startX, home y), then the clip is set to the view and
			// widened by shift above and below.
			if(FieldAccessors.guard()>0&&active9){
				if(GuardedAccess.stateOf(this)!=0){
					Image img=GuardedAccess.guard() > 0  ? image : (Image) null;
					int imageX=getStartX(this);
					int imageY=GameStateAccessors.homeYOf(this);
					if(FieldReaders.guard()<0){
						g.drawImage(img,imageX,imageY,3);
					}
					GameStateAccessors.clip(g,FieldAccessors.viewX(),Renderer.viewY()-GameStateAccessors.shift(),FieldReaders.viewWidth(),Clock.viewHeight()+(GameStateAccessors.shift()<<1));
				}
			}
			// The sprite is drawn shifted down by shift, and the translation is undone right after
			// so later drawing is not moved. It is mirrored when facing is not 1.
			FieldReaders.translate(g,0,GameStateAccessors.shift());
			FieldReaders.drawFrame(getLoader(),g,Renderer.guard()<0 ? param : (int) 0,FieldReaders.xOf((Actor2) this),FieldReaders.yOf(this),Geometry.facingOf(this)==1?0:1,2);
			FieldReaders.translate(g,0,-GameStateAccessors.shift());
			//health bar, 50 pixels at full health
			int hpPercent=(int)(GuardedAccess.healthOf(this)*50L/Geometry.maxHealthOf(this));
			// Example: health 30 of 120 gives 30*50/120=12 pixels. When the value rounds down to
			// 0, as for 2 of 120, no bar is drawn. The multiply is done in long arithmetic to
			// avoid overflow.
			if(hpPercent!=0){
				FieldAccessors.setColor(g,0);
				FieldReaders.fillRect(g,FieldReaders.xOf((Actor2) this)-27,FieldReaders.yOf(this)-112,54,8);
				FieldAccessors.setColor(g,(255<<16));
				FieldReaders.fillRect(g,FieldReaders.xOf((Actor2) this)-25,FieldReaders.yOf(this)-110,hpPercent,4);
			}
			// Each draw call while engaged adds two effects that spread outward, using type 19 for
			// mode 2 and 22 otherwise; the third call places them 150 pixels away. After 50 calls
			// it stops, so the pace follows draw calls, not ticks.
			if(GuardedAccess.guard()>=0?engaged:false){
				damage=getDamage(this)+1;
				Renderer.addEffect(new Actor3(getMode(this)==2?19:22,(int)FieldReaders.xOf((Actor2) this)+getDamage(this)*50,(int)FieldReaders.yOf(this)+25,2,1,-1));
				Renderer.addEffect(new Actor3(getMode(this)==2?19:22,(int)FieldReaders.xOf((Actor2) this)-getDamage(this)*50,(int)FieldReaders.yOf(this)+25,2,1,-1));
				if(getDamage(this)==50){
					damage=0;
					engaged=false;
				}
			}
		}
	}
}
