import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

class HanoiPinne{
  int[] brickor;
  static int N;         // Antal brickor
  static int brW;       // brickbredd

  Rectangle rect;

  // Konstruktor
  HanoiPinne(int x, int y, int w, int h){
    // Slots 0..N-1 hold disk sizes from the bottom up, 0 meaning empty; slot N holds a lifted
    // disk.
    brickor = new int[N + 1];
    // brickor[N] anv„nds som temporr f”r att lyfta brickorna
    rect = new Rectangle(x, y, w, h);
  }



  // Returnerar v„rdet p† pinnens topp brick
  int toppVarde(){
    return(brickor[toppNiva()]);
  }



  // Returnerar indexet vid pinnens topp brick
  int toppNiva(){
    int m;
    // Stops at 0 even when the pin is empty, so an empty pin and a one-disk pin both report level
    // 0; callers check the value there.
    for (m = N - 1; m > 0 && brickor[m] < 1; m--);
    return(m);
  }



  // Lyfter toppbrickan fr†n pinnen
  void lyftTopp(){
    int m = toppNiva();
    brickor[N] = brickor[m];
    brickor[m] = 0;
  }



  // S„nker toppbrickan till pinnen
  void sankTopp(){
    int m = toppNiva();
    // Level 0 may be empty; step up only when the top slot is occupied.
    if (brickor[m] > 0) m++;
    brickor[m] = brickor[N];
    brickor[N] = 0;
  }

  int dH = 10;  // H”jd p† en brick

  void paint(Graphics g){
    System.out.println("ritar");
    // Rita pinne
    g.setColor(Color.darkGray);
    g.fillRect(rect.x-2, rect.y, rect.width, rect.height);

    // Rita brickor
    g.setColor(Color.blue);
    for (int m = 0; m < N + 1; m++){
      System.out.println("ritar " + m);
      if (brickor[m] > 0){
        // Disks are centred on rect.x, e.g. size 3 with brW 10 is 60 px wide, from x - 30 to x +
        // 30.
        g.fillRect(
          rect.x - brW * brickor[m],
          rect.height + rect.y - dH - m * dH + 2, 
          brW * brickor[m] * 2, dH - 2);
      }
    }
  }


  // kolla om alla brickor ligger ordnade p† denna pinne
  boolean isFinished(){
    boolean done = true;
    for (int m = 0; m < N; m++){
      done = done && brickor[m] > brickor[m + 1];
    }
    return(done && (toppNiva()== N - 1));
  }

}
