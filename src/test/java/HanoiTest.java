/*
 * Plays the Tower of Hanoi game from start to finish. Each test builds a fresh HanoiFrame, takes
 * its applet, works its buttons and size box on the Swing event thread, and then checks the pin
 * arrays, the labels and the clock thread. The press, move and choose helpers wrap those actions,
 * and nextTick polls the clock label.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.security.Permission;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Plays the game through HanoiFrame, which joins the stub and the applet as the program does.
public class HanoiTest{
  HanoiFrame f;
  HanoiSwingApplet a;

  @Before public void open(){
    f = new HanoiFrame();
    a = f.hsa;
  }

  @After public void close(){
    // The timer is null when no game is running, so a clock thread is stopped only if one exists
    // and does not outlive its test.
    if (a.timer != null) a.timer.interrupt();
    f.dispose();
  }

  void press(JButton b) throws Exception{
    // invokeAndWait returns only after the click's listeners have run, so the next assertion sees
    // their effects.
    SwingUtilities.invokeAndWait(() -> b.doClick(0));
  }

  void move(int... pins) throws Exception{
    // Each index is one press, and a move takes two: move(0, 2) picks the top disk of the left
    // pin, then drops it on the right pin.
    for (int p : pins) press(a.btn[p]);
  }

  void choose(int index) throws Exception{
    SwingUtilities.invokeAndWait(() -> a.cbSize.setSelectedIndex(index));
  }

  String nextTick(String shown) throws Exception{
    // Waits up to 50 polls of 100 ms, about five seconds, for the label to change; it returns the
    // text even if nothing changed, so the caller's assertion reports it.
    for (int i = 0; i < 50 && a.lblTime.getText().equals(shown); i++) Thread.sleep(100);
    return(a.lblTime.getText());
  }

  boolean pinsEnabled(){
    return(a.btn[0].isEnabled() && a.btn[1].isEnabled() && a.btn[2].isEnabled());
  }

  @Test public void startOpensGreyWindowAndClosingEndsProgram(){
    assertEquals("Tower of Hanoi", f.getTitle());
    assertEquals(640, f.getWidth());
    assertEquals(480, f.getHeight());
    assertFalse(f.isResizable());
    assertTrue(a.isShowing());
    assertEquals(new Color(0xcccccc), a.getContentPane().getBackground());
    // Allows every permission but turns System.exit into an exception, so closing can be checked
    // without ending the test run.
    System.setSecurityManager(new SecurityManager(){
      public void checkPermission(Permission p){}
      public void checkExit(int status){ throw new SecurityException("exit " + status); }
    });
    try{
      // Sends the closing event straight to the frame's first window listener.
      f.getWindowListeners()[0].windowClosing(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
      fail("closing did not end the program");
    }catch(SecurityException e){
      assertEquals("exit 0", e.getMessage());
    }finally{
      System.setSecurityManager(null);
    }
  }

  @Test public void choosingDiskCountResetsBoardAndStopsGame() throws Exception{
    press(a.btnRestart);
    move(0, 2);
    nextTick("0:00");
    choose(3);
    // Index 3 gives five disks; each array has one slot more than the disks, and 0 marks an empty
    // slot.
    assertArrayEquals(new int[]{5, 4, 3, 2, 1, 0}, a.pin[0].brickor);
    assertArrayEquals(new int[6], a.pin[2].brickor);
    assertEquals("0:00", a.lblTime.getText());
    assertEquals("Moves: 0", a.lblCount.getText());
    assertNull(a.timer);
    // Choosing a size disabled the pins, so this press changes nothing.
    move(0);
    assertArrayEquals(new int[]{5, 4, 3, 2, 1, 0}, a.pin[0].brickor);
  }

  @Test public void startEnablesPinsAndStartsClock() throws Exception{
    assertFalse(a.btn[0].isEnabled());
    press(a.btnRestart);
    assertTrue(pinsEnabled());
    assertTrue(a.timer.isAlive());
    assertEquals("Move from...", a.lblStatus.getText());
    assertArrayEquals(new int[]{3, 2, 1, 0}, a.pin[0].brickor);
  }

  @Test public void legalMoveTakesDiskToOtherPinAndCounts() throws Exception{
    press(a.btnRestart);
    move(0);
    assertEquals("Move to...", a.lblStatus.getText());
    move(1);
    assertArrayEquals(new int[]{1, 0, 0, 0}, a.pin[1].brickor);
    assertArrayEquals(new int[]{3, 2, 0, 0}, a.pin[0].brickor);
    assertEquals("Moves: 1", a.lblCount.getText());
    assertEquals("Move from...", a.lblStatus.getText());
  }

  @Test public void fullRightPinFinishesGame() throws Exception{
    press(a.btnRestart);
    // Solves three disks in the least number of moves, seven, which takes fourteen presses.
    move(0, 2, 0, 1, 2, 1, 0, 2, 1, 0, 1, 2, 0, 2);
    assertEquals("Mission accomplished!", a.lblStatus.getText());
    assertEquals("Moves: 7", a.lblCount.getText());
    assertNull(a.timer);
    assertFalse(a.btn[0].isEnabled() || a.btn[1].isEnabled() || a.btn[2].isEnabled());
  }

  @Test public void clockCountsMinutesAndSeconds() throws Exception{
    press(a.btnRestart);
    assertEquals("0:01", nextTick("0:00"));
    // The next tick adds one, giving 65 seconds, shown as 1 minute and 5 seconds.
    a.timer.secs = 64;
    assertEquals("1:05", nextTick("0:01"));
  }

  @Test public void boardDrawsPinsAndCentredDisks() throws Exception{
    press(a.btnRestart);
    move(0);
    BufferedImage img = new BufferedImage(a.pp.getWidth(), a.pp.getHeight(), BufferedImage.TYPE_INT_RGB);
    a.pp.paint(img.getGraphics());
    // The left pin is centred at a sixth of the panel width and the right pin at five sixths; w is
    // one step of disk half-width.
    int x = a.pp.getWidth() / 6, h = a.pp.getHeight(), w = HanoiPinne.brW;
    assertEquals(Color.darkGray.getRGB(), img.getRGB(x * 5, h / 2));
    // Disk 3 at the bottom spans x - 3w to x + 3w.
    assertEquals(Color.blue.getRGB(), img.getRGB(x - 3 * w, h - 9));
    assertEquals(Color.blue.getRGB(), img.getRGB(x + 3 * w - 1, h - 9));
    assertNotEquals(Color.blue.getRGB(), img.getRGB(x + 3 * w, h - 9));
    // The lifted disk 1 is drawn in slot 3, above the empty slot 2.
    assertEquals(Color.blue.getRGB(), img.getRGB(x + w - 1, h - 40));
    assertNotEquals(Color.blue.getRGB(), img.getRGB(x + w - 1, h - 30));
  }

  @Test public void invalidSelectionsAndMovesAreRefused() throws Exception{
    press(a.btnRestart);
    move(1);
    assertEquals("Not a valid selection. Try again.", a.lblStatus.getText());
    // The second pair tries to put disk 2 on disk 1, which is refused.
    move(0, 2, 0, 2);
    assertEquals("Not a valid move. Try again.", a.lblStatus.getText());
    assertArrayEquals(new int[]{3, 2, 0, 0}, a.pin[0].brickor);
    assertArrayEquals(new int[]{1, 0, 0, 0}, a.pin[2].brickor);
    // Choosing the same pin twice leaves the board and the move count alone.
    move(0, 0);
    assertArrayEquals(new int[]{3, 2, 0, 0}, a.pin[0].brickor);
    assertEquals("Moves: 1", a.lblCount.getText());
  }

  @Test public void onlyFullOrderedPinIsFinishedAndLeftPinNeverWins() throws Exception{
    choose(0);
    press(a.btnRestart);
    move(0, 2, 0, 1);
    assertFalse(a.pin[1].isFinished());
    move(2, 1);
    assertTrue(a.pin[1].isFinished());
    press(a.btnRestart);
    // Disk 1 goes right and back, leaving the left pin full and ordered, yet the game continues.
    move(0, 1, 1, 0);
    assertTrue(a.pin[0].isFinished());
    assertEquals("Move from...", a.lblStatus.getText());
    assertTrue(pinsEnabled());
  }

}
