/*
 * Runs a Tower of Hanoi game in a Swing applet. init builds the pin buttons, labels and size box
 * and reads a hex background colour, while start sizes three pins from the drawing panel and
 * stacks N disks on the first. actionPerformed works in two steps: the first pin button lifts that
 * pin's top disk into its spare slot, and the second drops it on the chosen pin or puts it back if
 * the move is illegal. A HanoiTimer thread updates the clock each second until Start, a size
 * change or gameOver interrupts it.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class HanoiSwingApplet extends JApplet implements ActionListener {
  Container cc;
  int N;   // Antal brickor
  int count;
  HanoiPinne[] pin = new HanoiPinne[3];
  JButton[] btn = new JButton[3];
  JPanel p = new JPanel();
  JLabel lblStatus = new JLabel("Press Start and then use buttons to select where to move from");
  JLabel lblCount = new JLabel("Moves: 0");
  JLabel lblTime = new JLabel("0:00", SwingConstants.RIGHT);
  JComboBox cbSize = new JComboBox();
  JButton btnRestart = new JButton("Start");
  HanoiPanel pp = new HanoiPanel(this);


  HanoiTimer timer;

  public void init() {
    cc = this.getContentPane();
    cc.setLayout(new BorderLayout(2, 2));

    //Custom background color
    String bgc = getParameter("bgcolor");
    System.out.println(bgc);
    if(bgc!=null){
      // Parsed as base 16, so "cccccc" gives 0xCCCCCC, a light gray; a non-hex value throws
      // NumberFormatException.
      Color bg = new Color(Integer.parseInt(bgc, 16));
      cc.setBackground(bg);
      pp.setBackground(bg);
      p.setBackground(bg);
    }


    p.setLayout(new GridLayout(0, 3, 4, 4));
    for (int i = 0; i < 3; i++){
      btn[i] = new JButton("¤");
      btn[i].setEnabled(false);
      p.add(btn[i]);
      btn[i].addActionListener(this);
    }
    p.add(lblCount);
    p.add(new JLabel());
    p.add(lblTime);

    p.add(new JLabel("Number of disks"));

    // Items read "n = 2" to "n = 9"; start drops the four-character "n = " prefix to get the disk
    // count.
    for (int n = 2; n < 10; n++) cbSize.addItem("n = " +n);
    cbSize.addActionListener(this);
    p.add(cbSize);
    cbSize.setSelectedIndex(1);
    
    p.add(btnRestart);
    btnRestart.addActionListener(this);

    cc.add(lblStatus, BorderLayout.NORTH);
    cc.add(p, BorderLayout.SOUTH);
    cc.add(pp);
  }


  public void start(){
    // Pins sit at 1/6, 3/6 and 5/6 of the panel width; a 600 px width gives pDist 100 and brW 10,
    // so a disk of size 9 is drawn 180 px wide.
    int pDist = pp.getWidth() / 6;
    HanoiPinne.brW = pDist / 5 - 10;
    int y = pp.getHeight() - 10;

    count = 0;
    // En lyft bricka h”r till de gamla pinnarna
    markerIsUp = false;
    fran = -1;
    lblCount.setText("Moves: " + count);
    lblStatus.setText("Press Start and then use buttons to select where to move from");
    N = Integer.parseInt(cbSize.getSelectedItem().toString().substring(4));
    HanoiPinne.N = N;
    pin[0] = new HanoiPinne(pDist * 1, 5, 5, y);
    pin[1] = new HanoiPinne(pDist * 3, 5, 5, y);
    pin[2] = new HanoiPinne(pDist * 5, 5, 5, y);
    // The largest disk goes in slot 0, so N = 3 gives brickor {3, 2, 1, 0}, where the last slot
    // holds a lifted disk.
    for (int i = 0; i < N; i++) pin[0].brickor[i] = N - i;
  }


  boolean markerIsUp = false;
  int fran = -1;

  public void actionPerformed(ActionEvent ae){
    if(ae.getSource()==cbSize){
      if(timer != null){
        timer.interrupt();
        timer= null;
      }

      lblTime.setText("0:00");
      start();
      repaint();
    }else if (ae.getSource()==btnRestart){
      start();
      repaint();
      for(int r = 0; r < 3; r++)
        btn[r].setEnabled(true);

      if(timer != null){
        timer.interrupt();
        timer= null;
      }
      
      timer = new HanoiTimer(this);
      timer.start();
      lblStatus.setText("Move from...");
    }else{
      // Pin buttons do nothing until Start has created a timer.
      if(timer == null) return;

    int pinne = 0;
    if (ae.getSource() == btn[0]) pinne = 0;
    else if (ae.getSource() == btn[1]) pinne = 1;
    else if (ae.getSource() == btn[2]) pinne = 2;
    else return;



    //  Nu har vi pinne (0, 1 eller 2)...

    if (!markerIsUp){
      // Lyft topp...
      if (pin[pinne].toppVarde() > 0){
        lblStatus.setText("");
        pin[pinne].lyftTopp();
        fran = pinne;
        markerIsUp = true;
        lblStatus.setText("Move to...");
      }else{
        lblStatus.setText("Not a valid selection. Try again.");
      }
    }else{
      // S‰nk topp...
      // Kontrollera att flyttningen „r korrekt

      if (!(0 == pin[pinne].toppVarde() || pin[pinne].toppVarde() > pin[fran].brickor[N])){
        markerIsUp = false;
        pin[fran].sankTopp();
        lblStatus.setText("Not a valid move. Try again.");
      }else{
        // toppNiva returns 0 for an empty pin as well as for one disk, so the empty case must
        // write slot 0 rather than toppNiva() + 1.
        if (pin[pinne].toppVarde() == 0) pin[pinne].brickor[0] = pin[fran].brickor[N];
        else pin[pinne].brickor[pin[pinne].toppNiva() + 1] = pin[fran].brickor[N];
        pin[fran].brickor[N] = 0;
        System.out.println(fran + " till " + pinne);
        // Putting a disk back on the pin it came from is not counted as a move.
        if (fran != pinne) lblCount.setText("Moves: " + ++count);
        fran = -1;
        markerIsUp = false;


    // Kontrollera om spelet „r klar
        if (pinne == 0 || !pin[pinne].isFinished()) lblStatus.setText("Move from...");
        else{
          // Spelet Êr klart!
          gameOver();
        }

      }
    }
    repaint();
    }
  }


  static class HanoiPanel extends JPanel{
	// Refers to the parent applet whose pins are painted
	private final HanoiSwingApplet applet;

	HanoiPanel(HanoiSwingApplet applet){
		this.applet = applet;
	}

    public void paintComponent(Graphics gr){
      // Reads the applet's pin array, which start fills, so painting needs start to have run.
      for (int p = 0; p < 3; p++) applet.pin[p].paint(gr);
    }
  }

  void gameOver(){
    lblStatus.setText("Mission accomplished!");
    // Reached only from a move, which requires a running timer, so timer is not null here.
    timer.interrupt();
    timer = null;
    for(int r = 0; r < 3; r++)
      btn[r].setEnabled(false);
  }


  static class HanoiTimer extends Thread{
	private final HanoiSwingApplet applet;
    int secs;

    HanoiTimer(HanoiSwingApplet applet){
      this.applet = applet;
      secs = 0;
    }

    public void run(){
      String st = "";
      secs = 0;

      try{
        while (true){
          Thread.sleep(1000);
          secs++;
          // Formats as m:ss, so 75 seconds shows "1:15" and 5 shows "0:05".
          st = "" + secs / 60 + ":" + (secs % 60< 10 ? "0" : "") + secs % 60;
          applet.lblTime.setText(st);
        }
      }catch(InterruptedException ie){}

    }
  }

}
