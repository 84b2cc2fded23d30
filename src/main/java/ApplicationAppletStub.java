import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;
import java.util.HashMap;

// Lets HanoiFrame host the applet as a program: it holds the parameters that a web page gave.
public class ApplicationAppletStub implements AppletStub{
  HashMap<String, String> params = new HashMap<String, String>();

  public void addParameter(String name, String value){
    params.put(name, value);
  }

  public String getParameter(String name){
    return(params.get(name));
  }

  // No web page hosts the applet, so there is no document, code base or context.
  public boolean isActive(){
    return(true);
  }

  public URL getDocumentBase(){
    return(null);
  }

  public URL getCodeBase(){
    return(null);
  }

  public AppletContext getAppletContext(){
    return(null);
  }

  // The frame gives the applet its size.
  public void appletResize(int width, int height){}

}
