/*
 * Animates two bodies, each moving along a line with its own constant acceleration, until they
 * first meet, and draws the scene above acceleration, velocity and position-versus-time graphs.
 * calculs solves for the first positive meeting time tXoc and the meeting position and velocities,
 * and it picks the metre scale e that xCanvas uses to turn every position into pixels. Each moure
 * call stores the inputs and advances the shared time t by incTemps, and repaints only while t is
 * below tXoc; fi then clamps the final state. Mouse drags move t along the graphs or edit the
 * start position, velocity or acceleration, and they reject values whose motion leaves ±3500 m.
 */
package lanvirex;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.net.URL;

/**
 * All drawing and dragging code reads the same fields: the inputs x10, v10, a1 and x20, v20, a2,
 * the current time t, and the values derived by calculs.
 */
public class MeuCanvas extends Canvas {
  /**
   * Diameter in pixels of the time markers on the graphs; the green markers use radi-2 so both
   * stay visible when they overlap.
   */
  int radi=10;
  int x10,x20,v10,v20;
  /**
   * xXoc and tXoc hold the meeting position and time, v1Xoc and v2Xoc the velocities then, and
   * xMin and xMax the extent of both paths over [0, tXoc], which sets the scale.
   */
  double a1,a2,x1,x2,xXoc,xMin,xMax,xEsc,v1,v2,v1Xoc,v2Xoc,t,tXoc;
  boolean noXoquen;
  int increment,alt;
  /**
   * e is the number of metres spanned by 700 pixels, eInversa is pixels per metre, and incTemps is
   * the seconds added by each moure call.
   */
  double e,eInversa,incTemps;
  int ampleCanvas,altCanvas;
  boolean dreta,puja,mostraVectorVelocitat,mostraVectorAcceleracio;
  /**
   * When true, drags snap positions to multiples of increment metres, velocities to multiples of
   * 10 and accelerations to whole numbers.
   */
  private boolean ajustaTrama;
  Color colorAcc,blau,verd;
  Image objBlau,objVerd;
  /**
   * Off-screen buffer, created on the first update at the canvas size of that moment and kept
   * afterwards.
   */
  Image imag;
  Graphics gBuf;

  public MeuCanvas() {
    setBackground(Color.white);
    Toolkit tk=Toolkit.getDefaultToolkit();
    URL url;
    // Assumint que verd.gif i blau.gif estaran a la carpeta principal:
    url=this.getClass().getResource("/verd.gif");
    objVerd=tk.getImage(url);
    url=this.getClass().getResource("/blau.gif");
    objBlau=tk.getImage(url);
    // jbInit only registers the drag listener; a failure there is printed so the canvas is still
    // built.
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Resets both bodies to their start values and t to 0; each drag edit calls this so the
   * animation restarts from the new inputs.
   */
  void inici(){
    ampleCanvas=getSize().width;
    altCanvas=getSize().height;
    x1=x10; x2=x20;
    v1=v10; v2=v20;
    t=0;
  } // fi inici

//       dibuixa els eixos sobre el fons del canvas
  public void dibuixaFons(Graphics g) {
    // Calling calculs first in each frame keeps tXoc, e and the meeting values in step with the
    // current inputs before the graphs and bodies that use them are drawn.
    calculs(x10,v10,a1,x20,v20,a2);
    g.setColor(Color.gray);
    g.drawString("\u00a9 Marta Soler",ampleCanvas-90,20);
    // Ticks run every 10 px from -350 to 350 around the bottom centre, and every 100 px carries a
    // label of i*e/700 metres; with e=1400, the tick at i=100 reads 200.
    g.translate(ampleCanvas/2,altCanvas);

    for(int i=-350;i<=350;i+=10){
      if (i%100==0){
        g.setColor(Color.black);
        g.drawLine(i,0,i,-6);
        g.drawString(String.valueOf((int) (i*e/700)),i-10,-10);
        g.setColor(Color.orange);
        g.drawLine(i,-7,i,-130);      }
      else {
        g.setColor(Color.black);
        g.drawLine(i,0,i,-2);      }    }
  // Each drawing method undoes its own translate so the next one starts from the canvas origin.
  g.translate(-ampleCanvas/2,-altCanvas);
  } // fi dibuix de la funció del fons

  //     dibuixa els objectes sobre l'escenari
  public void dibuixaObjectes(Graphics g) {
    // The blue body's track sits 20 px above the bottom edge; the image is shifted 24 px left to
    // centre it on its position.
    g.translate(ampleCanvas/2,altCanvas-20);
    g.setColor(blau);
    x1=x1(t);
    g.drawImage(objBlau,xCanvas(x1)-24,-40,this);
    // Red double arrows appear only while the body is at its start position, as it is at t=0,
    // marking it as draggable.
    if (x1==x10) {
      dibuixaPuntaDesplaca(g,xCanvas(x1),-6,0);
      dibuixaPuntaDesplaca(g,xCanvas(x1),-6,180);    }
    g.setColor(Color.green);
    // One trail segment per whole second up to tXoc; it is drawn at -15 while the velocity at
    // second t is non-negative and at -35 once it is negative, so outward and return legs are
    // separated. The loop variable t hides the field t inside this loop.
    for(int t=0;t<=tXoc-1;t++) {
      if (v10+a1*t>=0) alt=-15; else alt=-35;
      g.drawLine(xCanvas(x1(t)),alt,xCanvas(x1(t+1)),alt);    }
    // Closes the trail to the meeting position using the level left in alt by the last loop pass.
    g.drawLine(xCanvas(x1(tXoc)),alt,xCanvas(x1(tXoc-1)),alt);
    g.setColor(Color.black);
    for(int t=0;t<=tXoc;t++) {
      if (v10+a1*t>=0) {alt=-15; dreta=true;} else {alt=-35; dreta=false;}
      dibuixaSentit(g,xCanvas(x1(t)),alt,dreta);    }

    g.translate(-ampleCanvas/2,-(altCanvas-20));

    // Same construction for the green body on a track 80 px above the bottom.
    g.translate(ampleCanvas/2,altCanvas-80);
    g.setColor(verd);
    x2=x2(t);
    g.drawImage(objVerd,xCanvas(x2)-20,-40,this);
    if (x2==x20) {
      dibuixaPuntaDesplaca(g,xCanvas(x2),-6,0);
      dibuixaPuntaDesplaca(g,xCanvas(x2),-6,180);    }
    g.setColor(Color.green);
    for(int t=0;t<=tXoc-1;t++) {
      if (v20+a2*t>=0) alt=-15; else alt=-35;
      g.drawLine(xCanvas(x2(t)),alt,xCanvas(x2(t+1)),alt);    }
    g.drawLine(xCanvas(x2(tXoc)),alt,xCanvas(x2(tXoc-1)),alt);
    g.setColor(Color.black);
    for(int t=0;t<=tXoc;t++) {
      if (v20+a2*t>=0) {alt=-15; dreta=true;} else {alt=-35; dreta=false;}
      dibuixaSentit(g,xCanvas(x2(t)),alt,dreta) ;    }
  g.translate(-ampleCanvas/2,-(altCanvas-80));
 } // fi dibuix objectes

  public void dibuixaGrafiques(Graphics g) {
    g.translate(30,200);
    eixos(g,"a (m/s\u00b2)",colorAcc);
    g.setColor(Color.black);
    for(int i=-3;i<=3;i++) {
      String text=String.valueOf(-i*5);
      int llargText=g.getFontMetrics().stringWidth(text);
      g.drawString(text,-10-llargText,i*50+5);    }
    g.setColor(Color.blue);
    g.drawLine(0,(int)(-a1*10),230,(int)(-a1*10));
    // Time maps to t/tXoc*230 px, so the meeting time always falls at the right end of each graph;
    // t=tXoc/2 puts the marker at 115.
    g.fillOval((int)(t/tXoc*230-radi/2),(int)(-a1*10-radi/2),radi,radi);
    g.setColor(verd);
    g.drawLine(0,(int)(-a2*10),230,(int)(-a2*10));
    g.fillOval((int)(t/tXoc*230-radi/2),(int)(-a2*10-radi/2),radi,radi);
    g.translate(-30,-200);

    g.translate(295,200);
    eixos(g,"v (m/s)",Color.blue);
    int vEsc;
    // Velocity is linear in time, so its largest magnitude is at t=0 or at tXoc; that maximum
    // picks vEsc, the m/s per 50 px. With the default values vMax=75 gives vEsc=40 and labels from
    // 120 to -120.
    double vMax=Math.max(Math.abs(v10),Math.max(Math.abs(v20),Math.max(Math.abs(v1Xoc),Math.abs(v2Xoc))));
    if (vMax>60) vEsc=40; else if
      (vMax>30) vEsc=20; else if (vMax>15) vEsc=10; else vEsc=5;
    g.setColor(Color.black);
    for(int i=-3;i<=3;i++) {
      String text=String.valueOf(-vEsc*i);
      int llargText=g.getFontMetrics().stringWidth(text);
      g.drawString(text,-10-llargText,i*50+5);    }
    g.setColor(Color.blue);
    // These end points use integer arithmetic: v10=45 and vEsc=40 give -2250/40 = -56 px.
    g.drawLine(0,-50*v10/vEsc,230,(int)(-50*v1Xoc/vEsc));
    g.fillOval((int)(t/tXoc*230-radi/2),(int)(-(v10+a1*t)/vEsc*50-radi/2),radi,radi);
    g.drawLine(0,(int)(-(v10+a1*t)/vEsc*50),10,(int)(-(v10+a1*t)/vEsc*50));
    g.setColor(verd);
    g.drawLine(0,-50*v20/vEsc,230,(int)(-50*v2Xoc/vEsc));
    g.fillOval((int)(t/tXoc*230-(radi-2)/2),(int)(-(v20+a2*t)/vEsc*50-(radi-2)/2),radi-2,radi-2);
    g.drawLine(0,(int)(-(v20+a2*t)/vEsc*50),10,(int)(-(v20+a2*t)/vEsc*50));
    g.translate(-295,-200);

    g.translate(560,200);
    eixos(g,"x (m)",Color.black);
    g.setColor(Color.black);
    for(int i=-3;i<=3;i++) {
      // Position scale is 350 px per e metres, labelled every e/7; e=1400 gives labels from 600 to
      // -600 in steps of 200.
      String text=String.valueOf((int)(-i*e/7));
      int llargText=g.getFontMetrics().stringWidth(text);
      g.drawString(text,-10-llargText,i*50+5);
    }
    g.setColor(Color.blue);
    // The curve is built from chords between samples incTemps apart; the local t, x1 and x2 hide
    // the fields of the same name.
    for(double t=0;t<=tXoc;t+=incTemps) {
      double t1=t;
      double x1=x10+v10*t1+.5*a1*t1*t1;
      double t2=t+incTemps;
      double x2=x10+v10*t2+.5*a1*t2*t2;
      g.drawLine((int)(t1/tXoc*230),(int)(-x1/e*350),(int)(t2/tXoc*230),(int)(-x2/e*350));    }
    g.fillOval((int)(t/tXoc*230-radi/2),(int)(-(x10+v10*t+.5*a1*t*t)/e*350-radi/2),radi,radi);
    g.drawLine(0,(int)(-(x10+v10*t+.5*a1*t*t)/e*350),10,(int)(-(x10+v10*t+.5*a1*t*t)/e*350));
    g.setColor(verd);
    for(double t=0;t<=tXoc;t+=incTemps) {
      double t1=t;
      double x1=x20+v20*t1+.5*a2*t1*t1;
      double t2=t+incTemps;
      double x2=x20+v20*t2+.5*a2*t2*t2;
      g.drawLine((int)(t1/tXoc*230),(int)(-x1/e*350),(int)(t2/tXoc*230),(int)(-x2/e*350));    }
    g.fillOval((int)(t/tXoc*230-(radi-2)/2),(int)(-(x20+v20*t+.5*a2*t*t)/e*350-(radi-2)/2),radi-2,radi-2);
    g.drawLine(0,(int)(-(x20+v20*t+.5*a2*t*t)/e*350),10,(int)(-(x20+v20*t+.5*a2*t*t)/e*350));
    // The offsets 265 and 530 are the spacing between the graph origins (295-30 and 560-30), so
    // the same time marker appears on all three graphs.
    dibuixaPuntaDesplaca(g,(int)(t/tXoc*230),-150,0);
    dibuixaPuntaDesplaca(g,(int)(t/tXoc*230),-150,180);
    dibuixaPuntaDesplaca(g,(int)(t/tXoc*230)-265,-150,0);
    dibuixaPuntaDesplaca(g,(int)(t/tXoc*230)-265,-150,180);
    dibuixaPuntaDesplaca(g,(int)(t/tXoc*230)-530,-150,0);
    dibuixaPuntaDesplaca(g,(int)(t/tXoc*230)-530,-150,180);
    // The grey cursor line across all three graphs is drawn only after time has left zero.
    if(t!=0) {
      g.setColor(Color.gray);
      g.drawLine((int)(t/tXoc*230),180,(int)(t/tXoc*230),-180);
      g.drawLine((int)(t/tXoc*230)-265,180,(int)(t/tXoc*230)-265,-180);
      g.drawLine((int)(t/tXoc*230)-530,180,(int)(t/tXoc*230)-530,-180);
    }
    g.translate(-560,-200);
  } // fi dibuix grafiques

//     dibuixa eixos cartesians amb indicadors
  public void eixos(Graphics g,String textY,Color color) {
    // Draws a vertical axis spanning ±180 px with a tick every 10 px and an orange grid line every
    // 50, then marks each whole second up to tXoc along the time axis.
    g.setColor(Color.black);
    g.drawLine(0,-180,0,180);
    for (int i=-180;i<=180;i+=10){
      if (i%50==0) {
        g.setColor(Color.orange);
        g.drawLine(0,i,230,i);
        g.setColor(Color.black);
        g.drawLine(-8,i,0,i);      }
      else {
        g.setColor(Color.black);
        g.drawLine(-3,i,0,i);      }    }
    g.drawLine(-10,0,235,0);
    for(int t=1;t<=tXoc;t+=1) {
      int mida;
      // Ordinary seconds get grey dots on the rows between grid lines, and every fifth second gets
      // a full orange line and a label; t/tXoc is real division because tXoc is a double.
      if (t%5!=0){
        mida=0;
        g.setColor(Color.gray);
        for (int i=-180;i<=180;i+=10){
          if (i%50!=0) {
            g.drawLine((int)(t/tXoc*230),i,(int)(t/tXoc*230),i);
          }
        }
      }
      else{
        mida=-3;
        g.setColor(Color.orange);
        g.drawLine((int)(t/tXoc*230),-180,(int)(t/tXoc*230),180);
        g.setColor(Color.black);
        g.drawString(String.valueOf(t),(int)(t/tXoc*230)-5,20);
      }
      g.setColor(Color.black);
      // The tick runs from -3 to 3 on fifth seconds and from 0 to 3 otherwise.
      g.drawLine((int)(t/tXoc*230),mida,(int)(t/tXoc*230),3);        }
    g.setColor(color);
    g.drawString(textY,-15,-185);
    g.drawString("t (s)",215,30);
  } //fi eixos

//        dibuixa vectors velocitat i acceleració amb el punt inicial (x,y),
//        mòdul (mult), angle i color donats
  public void dibuixaVector(Graphics g,int x,int y, double mult,
                            int angle,Color color) {
    // Draws a line of mult pixels at the given angle with a head whose base points lie 10 px back
    // at angle±20°; a negative mult flips mida so the head still points at the tip. A zero mult
    // draws nothing.
    g.setColor(color);
    int mida=10;
    double x2=x+mult*Math.cos(Math.toRadians(angle));
    double y2=y+mult*Math.sin(Math.toRadians(angle));
    if (mult!=0){
    g.drawLine(x,y,(int)x2,(int)y2);
    if (mult<0) mida=-10;
      int xx[]={(int)(x2),(int)(x2-mida*Math.cos(Math.toRadians(angle-20))),(int)(x2-mida*Math.cos(Math.toRadians(angle+20)))};
      int yy[]={(int)(y2),(int)(y2-mida*Math.sin(Math.toRadians(angle-20))),(int)(y2-mida*Math.sin(Math.toRadians(angle+20)))};
      // The head turns red only while both bodies are at their start positions.
      if (x2(t)==x20 && x1(t)==x10) g.setColor(Color.red);
      g.fillPolygon(xx,yy,3);    }  }

//     dibuixa una punta de fletxa vermella a (x,y) orientada segons l'angle
  public void dibuixaPuntaDesplaca(Graphics g,int x,int y,int angle) {
    // Fills a triangle with its tip 11 px along angle and its base corners 3√2 px away at ±45°;
    // angle 0 gives the tip (11,0) and corners (3,-3) and (3,3), and 180 mirrors it, so each pair
    // of calls draws a double arrow.
    g.setColor(Color.red);
    double rad = Math.toRadians(angle);
    int d1 = (int)(11 * Math.cos(rad));
    int d2 = (int)(11 * Math.sin(rad));
    int l1 = (int)(3 * Math.sqrt(2) * Math.cos(rad - Math.toRadians(45)));
    int l2 = (int)(3 * Math.sqrt(2) * Math.sin(rad - Math.toRadians(45)));
    int l3 = (int)(3 * Math.sqrt(2) * Math.cos(rad + Math.toRadians(45)));
    int l4 = (int)(3 * Math.sqrt(2) * Math.sin(rad + Math.toRadians(45)));
    int xP[] = {x+d1,x+l1,x+l3};
    int yP[] = {y+d2,y+l2,y+l4};
    g.fillPolygon(xP,yP,3);
  }//fi dibuixa punta desplacament

  // dibuixa el sentit de les barres sobre les que es mouen els dos mòbils
  public void dibuixaSentit(Graphics g,int x,int y,boolean dreta) {
    // signe mirrors the triangle, so it points right when dreta is true and left otherwise.
    g.setColor(colorAcc);
    int signe=1;
    if (!dreta) signe=-1;
    int xP[]={x-3*signe,x+3*signe,x-3*signe};
    int yP[]={y-3,y,y+3};
    g.fillPolygon(xP,yP,3);
  }    //fi dibuixa sentits

//     dibuixa els objects segons el temps transcorregut
  public void update(Graphics g) {
    // The whole frame is drawn into gBuf and copied with one drawImage, and update overrides the
    // default clear-then-paint of AWT to avoid flicker during repaints.
    if (gBuf==null) {
      imag=createImage(ampleCanvas,altCanvas);
      gBuf=imag.getGraphics();
    }
    gBuf.setColor(getBackground());
    gBuf.fillRect(0,0,ampleCanvas,altCanvas);
    dibuixaFons(gBuf);
    dibuixaGrafiques(gBuf);
    dibuixaObjectes(gBuf);
    dibuixaVelAcc(gBuf);
    // Without a meeting a message is shown; otherwise an orange line is drawn across the canvas at
    // y=380.
    if (noXoquen) {
      gBuf.setColor(Color.red);
      gBuf.drawString("No chocan",ampleCanvas/2-30,395);    }
    else {
      gBuf.setColor(Color.orange);
      gBuf.fillRect(0,380,ampleCanvas,1);    }
    g.drawImage(imag,0,0,null);
  } //fi update

//    actualitza les posicions i el temps; crida l'update
  public void moure(int x10,int v10,double a1,
   int x20,int v20,double a2,boolean velocitatVisible,
   boolean accelVisible) {
    // Stores the inputs, takes the positions at the current t, then adds one step; at
    // incTemps=0.05 twenty calls make one simulated second. The frame at tXoc is left to fi.
    this.x10=x10;
    this.v10=v10;
    this.a1=a1;
    this.x20=x20;
    this.v20=v20;
    this.a2=a2;
    this.mostraVectorVelocitat=velocitatVisible;
    this.mostraVectorAcceleracio=accelVisible;
    x1=x1(t);
    x2=x2(t);
    t=t+incTemps;
    if(t<tXoc){
      repaint();
    }
  } //fi moure

// dibuixa els vectors velocitat i acceleració
  public void dibuixaVelAcc(Graphics g) {
    // Velocity arrows are one pixel per m/s and acceleration arrows 20 px per m/s², on rows 45,
    // 65, 105 and 125 above the bottom; the drag handler looks for their tips using these lengths.
    if (mostraVectorVelocitat) {
      dibuixaVector(g,ampleCanvas/2+xCanvas(x1),altCanvas-45,v10+a1*t,0,Color.blue);
      dibuixaVector(g,ampleCanvas/2+xCanvas(x2),altCanvas-105,v20+a2*t,0,Color.blue);    }
    if (mostraVectorAcceleracio) {
      dibuixaVector(g,ampleCanvas/2+xCanvas(x1),altCanvas-65, a1*20,0,colorAcc);
      dibuixaVector(g,ampleCanvas/2+xCanvas(x2),altCanvas-125,a2*20,0,colorAcc);    }  }

//    càlculs necessaris segons els valors de les variables de moviment
  public void calculs(int x10,int v10,double a1,int x20,int v20,double a2) {
    // The bodies meet when x10+v10·t+a1·t²/2 equals x20+v20·t+a2·t²/2, that is a·t²+b·t+c=0. With
    // the default values a=2.25, b=5 and c=-1000, giving roots 20 and -22.2, so tXoc=20, xXoc=600,
    // v1Xoc=75 and v2Xoc=-20.
    noXoquen=false;
    double a=0.5*(a1-a2);
    double b=(v10-v20);
    double c=x10-x20;
    double discriminant=b*b-4*a*c;
    if(discriminant>=0) {
      double aux=Math.sqrt(discriminant);
      double t1,t2;
      // Equal accelerations make the equation linear, with only root -c/b (t1 = 0 is discarded by
      // the positive-time test). With equal velocities too, b = 0 and both roots are 0: no meeting.
      if(a==0) {
        t1=0;
        t2=(b==0)?0:-c/b;      }
      else {
        t1=(-b+aux)/2/a;
        t2=(-b-aux)/2/a;      }
      // The smallest positive root is kept; if there is none, or the discriminant is negative,
      // noXoquen is set and a 50 s span is shown instead.
      if (t1<=0) {
        if (t2<=0) {
          noXoquen=true;
          tXoc=50;        }
        else tXoc=t2;      }
      else {
        if (t2<=0) tXoc=t1;
        else tXoc=Math.min(t1,t2);     }     }
    else {
      noXoquen=true;
      tXoc=50;     }
    xXoc=x10+v10*tXoc+a1*tXoc*tXoc/2;
    v1Xoc=v10+a1*tXoc;
    v2Xoc=v20+a2*tXoc;
    xMin=1000;
    xMax=-1000;
    // Extents are sampled at whole seconds only, starting from 1000 and -1000, which take part in
    // the comparison, so xMin never exceeds 1000 and xMax is never below -1000.
    for(int t=0;t<=tXoc;t++){
      xMin=Math.min(xMin,x10+v10*t+a1/2*t*t);
      xMin=Math.min(xMin,x20+v20*t+a2/2*t*t);
      xMax=Math.max(xMax,x10+v10*t+a1/2*t*t);
      xMax=Math.max(xMax,x20+v20*t+a2/2*t*t);     }
    // With the default values xMax is 666.5 and xMin is -600, so e=1400, eInversa=0.5 and
    // increment=20 m, which is the 10 px snap step.
    if (xMax>1400||xMin<-1400) e=7000;
    else if (xMax>700||xMin<-700) e=2800;
    else if (xMax>350||xMin<-350) e=1400;
    else if (xMax>175||xMin<-175) e=700;
    else if (xMax>35||xMin<-35) e=350;
    else e=70;
    eInversa=700/e;
    increment=(int)(e/70);
  } // fi calculs
  public int ample() {return ampleCanvas;}
  public int alt() {return altCanvas;}
  /**
   * Once t reaches tXoc, this clamps t, puts both bodies at xXoc with their meeting velocities,
   * repaints and returns true; before that it changes nothing.
   */
  public boolean fi() {
    if (t>=tXoc) {
      t=tXoc;
      x1=xXoc;
      x2=xXoc;
      v1=v1Xoc;
      v2=v2Xoc;
      repaint();
      return true;
    }
    return false;
  }
  public int posiciox10() {return x10;}
  public int posiciox20() {return x20;}
  public int velocitatv10() {return v10;}
  public int velocitatv20() {return v20;}
  public double acceleracioa1() {return a1;}
  public double acceleracioa2() {return a2;}
  /**
   * Floor truncation keeps two decimals and rounds negatives down: -1.234 becomes -1.24.
   */
  public double posiciox1() {return Math.floor(x1*100)/100;}
  public double posiciox2() {return Math.floor(x2*100)/100;}
  public double posicioxMin() {return Math.floor(xMin*100)/100;}
  public double posicioxMax() {return Math.floor(xMax*100)/100;}
  /**
   * The velocity getters also refresh v1 and v2 from the current t.
   */
  public double velocitatv1() {v1=v10+a1*t;return Math.floor(v1*100)/100;}
  public double velocitatv2() {v2=v20+a2*t;return Math.floor(v2*100)/100;}
  public double tempst() {return Math.floor(t*100)/100;}
  public double posicioxXoc() {return Math.floor(xXoc*100)/100;}
  public double velocitatv1Xoc() {return Math.floor(v1Xoc*100)/100;}
  public double velocitatv2Xoc() {return Math.floor(v2Xoc*100)/100;}
  public double tempstXoc() {return Math.floor(tXoc*100)/100;}

  public void setAjustaTrama(boolean ajusta) {
    ajustaTrama=ajusta;  }
  public void setx10(int x10) {
    this.x10=x10; }
  public void setv10(int v10) {
    this.v10=v10; }
  public void seta1(double a1) {
    this.a1=a1; }
  public void setx20(int x20) {
    this.x20=x20; }
  public void setv20(int v20) {
    this.v20=v20; }
  public void seta2(double a2) {
    this.a2=a2; }
  public void setMostraVectorVelocitat(boolean mostra) {
    mostraVectorVelocitat=mostra; }
  public void setMostraVectorAcceleracio(boolean mostra) {
    mostraVectorAcceleracio=mostra; }
  /**
   * Closed-form position at time t, used with both whole-second and fractional times.
   */
  public double x1(double t){
    return x10+v10*t+a1/2*t*t;  }
  public double x2(double t){
    return x20+v20*t+a2/2*t*t;  }

  /**
   * Only the first paint, before any values reached the canvas, sets the default scenario and
   * display flags; later paints draw the values set through moure or the setters.
   */
  public void paint(Graphics g) {
    // colorAcc is set only here, so a null value marks the first paint; size, colours and incTemps
    // are reset on every paint, and the e set here is replaced by calculs inside dibuixaFons.
    ampleCanvas=getSize().width;
    altCanvas=getSize().height;
    blau=new Color(100,200,255);
    verd=new Color(0,150,0);
    e=1400;
    incTemps=.05;
    if (colorAcc==null) {
      x10=-600;
      v10=45;
      a1=1.5;
      x20=400;
      v20=40;
      a2=-3;
      x1=x10; x2=x20;
      mostraVectorVelocitat=true;
      mostraVectorAcceleracio=true;
    }
    colorAcc=new Color(0,160,0);
    dibuixaFons(g);
    dibuixaGrafiques(g);
    dibuixaObjectes(g);
    dibuixaVelAcc(g);
  }  //fi paint
  public int xCanvas(double xReal){
    // Converts metres to pixels from the centre: with e=1400, 600 m maps to 300 px.
    return (int)(xReal/e*700);
  }
  public int yCanvas(double yReal){
    // Flips a height measured upward from the bottom edge into a screen y.
    return (int)(altCanvas-yReal);
  }
  private void jbInit() throws Exception {
    addMouseMotionListener(new MeuCanvas_this_mouseMotionAdapter(this));
  }
  void this_mouseDragged(MouseEvent e) {
    Point p=e.getPoint();
    // A drag within 16 px of a graph's time marker and above y=350 sets t from the pointer,
    // clamped to [0, tXoc]; with tXoc=20, x=145 on the first graph gives t=(145-30)/230*20=10.
    if (Math.abs(t/tXoc*230+30-p.getX())<16 && p.getY()<350) {
      t=(p.getX()-30)/230*tXoc;
      if (t<0) t=0;
      if (t>tXoc) t=tXoc;
      repaint();
    }
    if (Math.abs(t/tXoc*230+295-p.getX())<16 && p.getY()<350) {
      t=(p.getX()-295)/230*tXoc;
      if (t<0) t=0;
      if (t>tXoc) t=tXoc;
      repaint();
    }
    if (Math.abs(t/tXoc*230+560-p.getX())<16 && p.getY()<350) {
      t=(p.getX()-560)/230*tXoc;
      if (t<0) t=0;
      if (t>tXoc) t=tXoc;
      repaint();
    }

    // Grabbing the blue body turns the pointer offset into metres, for example 100 px at
    // eInversa=0.5 gives 200 m, then snaps it to increment if needed and clamps it to ±3500.
    if (Math.abs(ampleCanvas/2+xCanvas(x10)-p.getX())<16 &&
        Math.abs(altCanvas-26-p.getY())<16) {
      int xGuardat=x10;
      if (ajustaTrama) {
        x10=(increment*(int)((p.getX()-ampleCanvas/2)/eInversa/increment));
      }
      else
        x10=(int)((p.getX()-ampleCanvas/2)/eInversa);
      if (x10<=-3500) x10=-3500;
      if (x10>=3500) x10=3500;
      // calculs is rerun with the new value, and the old value comes back if the meeting point or
      // the extents leave ±3500; the repaint's dibuixaFons then recomputes the derived fields.
      calculs(x10,v10,a1,x20,v20,a2);
      if (Math.abs(xXoc)>3500||xMin<-3500||xMax>3500) {
        x10=xGuardat;
      }
      inici();
      repaint();
    }
    if (Math.abs(ampleCanvas/2+xCanvas(x20)-p.getX())<16 &&
        Math.abs(altCanvas-86-p.getY())<16) {
      int xGuardat=x20;
      if (ajustaTrama) {
        x20=(increment*(int)((p.getX()-ampleCanvas/2)/eInversa/increment));
      }
      else
        x20=(int)((p.getX()-ampleCanvas/2)/eInversa);
      if (x20<=-3500) x20=-3500;
      if (x20>=3500) x20=3500;
      calculs(x10,v10,a1,x20,v20,a2);
      if (Math.abs(xXoc)>3500||xMin<-3500||xMax>3500) {
        x20=xGuardat;
      }
      inici();
      repaint();
    }
    // The velocity tip lies v10 px right of the body, so the new velocity is the pointer offset
    // from the body's pixel position; it is snapped to 10 when needed and limited to ±100 as well
    // as by the ±3500 check.
    if (Math.abs(ampleCanvas/2+xCanvas(x10)+v10-p.getX())<16 &&
        Math.abs(altCanvas-45-p.getY())<16) {
      int vxGuardat=v10;
      if (ajustaTrama)
        v10=10*(int)((p.getX()-ampleCanvas/2-x10*eInversa)/10);
      else
        v10=(int)(p.getX()-ampleCanvas/2-x10*eInversa);
      calculs(x10,v10,a1,x20,v20,a2);
      if (Math.abs(xXoc)>3500||xMin<-3500||xMax>3500) v10=vxGuardat;
      if (v10<-100 || v10>100) v10=vxGuardat;
      inici();
      repaint();
    }
    if (Math.abs(ampleCanvas/2+xCanvas(x20)+v20-p.getX())<16 &&
        Math.abs(altCanvas-105-p.getY())<16) {
      int vxGuardat=v20;
      if (ajustaTrama)
        v20=10*(int)((p.getX()-ampleCanvas/2-x20*eInversa)/10);
      else
        v20=(int)(p.getX()-ampleCanvas/2-x20*eInversa);
      calculs(x10,v10,a1,x20,v20,a2);
      if (Math.abs(xXoc)>3500||xMin<-3500||xMax>3500) v20=vxGuardat;
      if (v20<-100 || v20>100) v20=vxGuardat;
      inici();
      repaint();
    }
    // The acceleration tip lies a1*20 px from the body, so the offset is divided by 20 and rounded
    // when snapping; values outside ±10 are rejected.
    if (Math.abs(ampleCanvas/2+xCanvas(x10)+a1*20-p.getX())<16 &&
        Math.abs(altCanvas-70-p.getY())<16) {
      double aGuardat=a1;
      if (ajustaTrama) a1=(Math.round((p.getX()-ampleCanvas/2-x10*eInversa)/20));
      else
        a1=(p.getX()-ampleCanvas/2-x10*eInversa)/20;
      calculs(x10,v10,a1,x20,v20,a2);
      if (Math.abs(xXoc)>3500||xMin<-3500||xMax>3500) a1=aGuardat;
      if (a1<-10 || a1>10) a1=aGuardat;
      inici();
      repaint();
    }
    if (Math.abs(ampleCanvas/2+xCanvas(x20)+a2*20-p.getX())<16 &&
        Math.abs(altCanvas-130-p.getY())<16){
      double aGuardat=a2;
      if (ajustaTrama)
        a2=(Math.round((p.getX()-ampleCanvas/2-x20*eInversa)/20));
      else
        a2=(p.getX()-ampleCanvas/2-x20*eInversa)/20;
      calculs(x10,v10,a1,x20,v20,a2);
      if (Math.abs(xXoc)>3500||xMin<-3500||xMax>3500) a2=aGuardat;
      if (a2<-10 || a2>10) a2=aGuardat;
      inici();
      repaint();
    }
  } // fi this_mouseDragged
}  //fi
