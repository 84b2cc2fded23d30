import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class HanoiFrame extends Frame{
  Panel p;

  HanoiSwingApplet hsa;

  ApplicationAppletStub aas;


  public static void main(String[] args){
    new HanoiFrame();
  }

  public HanoiFrame(){
    super("Tower of Hanoi");

    setSize(640, 480);
    setResizable(false);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {System.exit(0);}
    });


    aas = new ApplicationAppletStub();
    // Parameter values are hex RGB without a prefix; init() parses this one base 16.
    aas.addParameter("bgcolor", "cccccc");

    hsa = new HanoiSwingApplet();
    // The stub must be set before init(), which reads the bgcolor parameter through it.
    hsa.setStub(aas);
    hsa.init();

    add(hsa);

    setVisible(true);
    // start() sizes the board from the panel, which is laid out only once the frame is shown.
    hsa.start();
    hsa.repaint();


  }

}
