/*
 * Modal text-entry dialog that shows a wrapped message above a column of input fields with close
 * and confirm buttons, and sends the entered texts when confirmed. A single shared instance is
 * obtained through getInstance, laid out by setup(count, text), then shown; setup must run first
 * because show, paint and onEvent all read the fields array it builds. The buttons route back into
 * onEvent with id 1 (close) or 2 (confirm). On confirm the texts are checked, serialised by
 * writeItems and submitted, after which the render callback state is restored.
 */
package game2;

import game2.main.CoreAccess;
import game2.main.ScreenAccess;
import game2.main.TextAccess;
import game2.main.UiAccess;

/**
 * Acts as its own button callback, so both buttons created in setup report to onEvent on this
 * object.
 */
public final class ChoiceDialog extends BattleScreen implements ResultCallback {
   /**
    * Shared dialog; onEvent id 1 and clearStatics reset it to null so the next getInstance builds
    * a fresh one.
    */
   private static ChoiceDialog instance = null;
   public TextInputField[] items;
   private int top;
   private int width;
   private int height;
   private int boxHeight;
   private String[] lines;
   private String message;
   private TitleBar header;
   private int selected;
   private int itemCount;

   public static void initStatics() {
      CoreAccess.initClass(90);
      if(Hooks.flag() < 0) {
         ;
      }

   }

   /**
    * Lazily creates the shared dialog whenever the guarded reader reports no instance.
    */
   public static ChoiceDialog getInstance() {
      if(instance() == null) {
         instance = new ChoiceDialog();
      }

      return instance();
   }

   private static ChoiceDialog instance() {
      return UiAccess.flag() > 0?instance:null;
   }

   @Override
   public final void setIndex(int value) {
      for(int i = 0; i < CoreAccess.items(this).length; ++i) {
         if(Common.isBlank(CoreAccess.items(this)[i])) {
            Util.setItemIndex(CoreAccess.items(this)[i], value);
            break;
         }
      }

      super.setIndex(value);
   }

   @Override
   public final void onEvent(int id, Object data) {
      // Close button: restores the render callback state and drops the shared instance.
      if(id == 1) {
         ScreenAccess.setState(Device.renderCallback());
         instance = null;
      }

      if(id == 2) {
         // In UI phase 5 or 3 with exactly one field, the text was typed into the title bar opened
         // by show, so it is copied into that field before sending.
         if(Common.uiPhase() == 5 && CoreAccess.items(this).length == 1 || Common.uiPhase() == 3 && CoreAccess.items(this).length == 1) {
            // An empty or null title text shows the notice and leaves the dialog open.
            if(CoreAccess.text(ScreenAccess.headerField(this.header())) != null && !CoreAccess.sameText(CoreAccess.text(ScreenAccess.headerField(this.header())), Common.emptyStr())) {
               Device.assignItem(CoreAccess.items(this)[0], CoreAccess.text(ScreenAccess.headerField(this.header())));
               writeItems(UiAccess.currentDialog(), CoreAccess.items(this));
               ScreenAccess.setState(Device.renderCallback());
               return;
            }

            Display.showMessage(UiAccess.notice());
         } else {
            // Every field must hold non-empty text; the first empty one shows the notice and
            // aborts without sending anything.
            for(int i = 0; i < CoreAccess.items(this).length; ++i) {
               if(CoreAccess.text(CoreAccess.items(this)[i]) == null || CoreAccess.sameText(CoreAccess.text(CoreAccess.items(this)[i]), Common.emptyStr())) {
                  Display.showMessage(UiAccess.notice());
                  return;
               }
            }

            writeItems(UiAccess.currentDialog(), CoreAccess.items(this));
            ScreenAccess.setState(Device.renderCallback());
         }
      }

   }

   public final void setup(int count, String text) {
      this.itemCount = count;
      this.message = text;
      // Panel width is the screen width minus a 10 px margin each side, capped at 320; e.g. a 240
      // px screen gives 220.
      this.height = Display.screenWidth() - 20;
      if(this.getHeight() > 320) {
         this.height = 320;
      }

      // Wrapped to the panel width less 20 so text keeps 10 px padding; the line count drives
      // every vertical offset below.
      this.lines = TextAccess.wrap(Display.font(), text, this.getHeight() - 20);
      // Horizontal offset that centres the panel; 240 px screen and 220 panel gives 10.
      this.top = (Display.screenWidth() - this.getHeight()) / 2;
      this.items = new TextInputField[CoreAccess.flag() > 0?this.itemCount:0];
      // Panel height is 35 px per field, 20 px per extra text line and 40 px padding; two fields
      // and one line give 110.
      this.boxHeight = CoreAccess.items(this).length * 35 + (this.getLines().length - 1) * 20 + 40;
      // Vertical panel start; with screen height 320 and the example above it is 320 - 110 - 40 =
      // 170.
      this.width = ScreenAccess.screenHeight() - this.getBoxHeight() - 40 - (this.getLines().length - 1) * 20;

      for(int i = 0; i < CoreAccess.items(this).length; ++i) {
         CoreAccess.items(this)[i] = new TextInputField();
         CoreAccess.items(this)[i].hint = Common.emptyStr();
         CoreAccess.items(this)[i].positionX = this.getTop() + 10;
         // Fields stack 35 px apart below the text; with a panel top of 170 and one line they sit
         // at 205 and 240.
         CoreAccess.items(this)[i].positionY = this.getWidth() + 35 + (this.getLines().length - 1) * 20 + i * 35;
         CoreAccess.items(this)[i].fieldWidth = this.getHeight() - 20;
         CoreAccess.items(this)[i].fieldHeight = Display.fontHeight() + 2;
         // Only the first field receives initial focus, and only when the viewport is not wide.
         if(Device.viewportWide()) {
            CoreAccess.items(this)[0].focused = false;
         } else {
            CoreAccess.items(this)[0].focused = true;
         }

         if(!Device.viewportWide()) {
            this.measuredWidth = Util.measureItem(CoreAccess.items(this)[0]);
         }
      }

      // Button event ids 1 and 2 are the ones onEvent tests for.
      super.index = new Button(Util.closeLabel(), this, 1, null);
      super.hoverItem = new Button(CoreAccess.confirmLabel(), this, 2, null);
      // On wide viewports both buttons are centred side by side just below the panel, at 170 + 110
      // + 5 = 285 in the running example.
      if(Device.viewportWide()) {
         ScreenAccess.firstButton(this).left = Display.screenWidth() / 2 + 18;
         CoreAccess.secondButton((BattleScreen)this).left = Display.screenWidth() / 2 - 85;
         Button first = ScreenAccess.firstButton(this);
         Button second = CoreAccess.secondButton((BattleScreen)this);
         int buttonTop = this.getWidth() + this.getBoxHeight() + 5;
         second.top = buttonTop;
         first.top = buttonTop;
      }

      if(Common.flag() < 0) {
         this.show();
      }

   }

   @Override
   public final void paint(Graphics2 g) {
      // Draws the screen underneath first so the dialog appears overlaid on it.
      Hooks.paintScreen(Hooks.currentScreen(), g);
      Util.drawPanel(g, this.getTop(), this.getWidth(), this.getHeight(), this.getBoxHeight(), -1, true);

      for(int i = 0; i < this.getLines().length; ++i) {
         // Each wrapped line is placed 20 px below the previous, starting 15 px inside the panel
         // top.
         Util.drawText(UiAccess.titleFont(), g, this.getLines()[i], Display.screenWidth() / 2, i * 20 + (this.getWidth() + 15), 2);
      }

      for(int i = 0; i < CoreAccess.items(this).length; ++i) {
         Common.paintItem(CoreAccess.items(this)[i], g);
      }

      super.paint(g);
   }

   @Override
   public final void show() {
      // Uses the same phase and field-count test as onEvent, so text typed here is what onEvent
      // reads back.
      if(Common.uiPhase() == 5 && CoreAccess.items(this).length == 1 || Common.uiPhase() == 3 && CoreAccess.items(this).length == 1) {
         // A single field is edited through the title bar instead of the dialog itself
         this.header = new TitleBar();
         this.header().title = UiAccess.flag() > 0?this.message:null;
         TextInputField field = ScreenAccess.headerField(this.header());
         TextInputField first = CoreAccess.items(this)[0];
         // The title bar field borrows the first field's label as its hint.
         field.hint = Hooks.flag() < 0?first.label:null;
         this.header().value = Common.emptyStr();
         this.header().showing = true;
         Device.focusItem(ScreenAccess.headerField(this.header()), 0);
         if(Device.viewportWide()) {
            ;
         }
      } else {
         // Resets keyboard selection to the first field before the base screen is shown.
         this.selected = 0;
         super.show();
      }
   }

   @Override
   public final void hide() {
      // Detaches the screen underneath and disposes every field.
      Util.detachScreen(Hooks.currentScreen());

      for(int i = 0; i < CoreAccess.items(this).length; ++i) {
         ScreenAccess.dispose(CoreAccess.items(this)[i]);
      }

   }

   @Override
   public final void update() {
      // Key 2 moves selection up and key 8 down, each wrapping; with three fields, moving up from
      // 0 lands on 2.
      if(Common.keyStates()[2]) {
         this.selected = this.getSelected() - 1;
         if(this.getSelected() < 0) {
            this.selected = CoreAccess.items(this).length - 1;
         }
      } else if(Common.keyStates()[8]) {
         this.selected = this.getSelected() + 1;
         if(this.getSelected() > CoreAccess.items(this).length - 1) {
            this.selected = 0;
         }
      }

      if(Common.keyStates()[2] || Common.keyStates()[8]) {
         Util.resetFrame();

         // Refocuses fields only after a key press; a pointer inside a field also selects it and
         // stops the loop, so later fields keep their previous focus.
         for(int i = 0; i < CoreAccess.items(this).length; ++i) {
            if(this.getSelected() == i) {
               CoreAccess.items(this)[i].focused = true;
               if(!Device.viewportWide()) {
                  this.measuredWidth = Util.measureItem(CoreAccess.items(this)[i]);
               }
            } else {
               CoreAccess.items(this)[i].focused = false;
            }

            if(Device.viewportReady() && Hooks.pointerIn(Util.fieldX(CoreAccess.items(this)[i]), CoreAccess.fieldY(CoreAccess.items(this)[i]), Util.fieldWidth(CoreAccess.items(this)[i]), UiAccess.fieldHeight(CoreAccess.items(this)[i]))) {
               this.selected = i;
               break;
            }
         }
      }

      super.update();
      Util.resetFrame();
   }

   // Serialises the count and the text of every field and hands the buffer to the dialog
   private static void writeItems(Dialog2 dialog, TextInputField[] fields) {
      if(CoreAccess.flag() > 0) {
         BinaryBuffer buffer = null;
         try {
            buffer = new BinaryBuffer((byte)-125);
            StringBuffer text = new StringBuffer(Util.decode(Dialog2.strings(), 189, 12, 1905));
            ScreenAccess.appendInt(text, fields.length);
            Util.writeInt(Hooks.output(buffer), fields.length);

            for(int i = 0; i < fields.length; ++i) {
               Util.writeText(Hooks.output(buffer), CoreAccess.text(fields[i]));
            }

            TextAccess.submit(Dialog2.connection(dialog), buffer);
         } catch (Exception e) {
            Common.printTrace(e);
         } finally {
            Hooks.closeQuietly(buffer);
         }
      }
   }

   public static void clearStatics() {
      instance = null;
   }

   private int getTop() {
      return ScreenAccess.flag() < 0?this.top:0;
   }

   private int getWidth() {
      return Display.flag() < 0?this.width:0;
   }

   private int getHeight() {
      return Common.flag() <= 0?this.height:0;
   }

   private int getBoxHeight() {
      return Device.flag() > 0?this.boxHeight:0;
   }

   private String[] getLines() {
      return Display.flag() <= 0?this.lines:null;
   }

   private TitleBar header() {
      return Device.flag() >= 0?this.header:null;
   }

   private int getSelected() {
      return Common.flag() < 0?this.selected:0;
   }

   static {
      // Registers the class before initialising statics.
      Static.regClass(12);
      initStatics();
   }
}
