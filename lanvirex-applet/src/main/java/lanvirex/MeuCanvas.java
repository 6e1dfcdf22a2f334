package lanvirex;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseEvent;

public class MeuCanvas extends Canvas  {
  
  int radi=10;				//radi de les boles que representen els dos mòbils a les gràfiques
  int x10,x20,v10,v20;			//posició inicial i velocitat inicial dels dos pilots
  double a1,a2;					//acceleració constant dels dos pilots
  double x1,x2,xXoc,xMin,xMax;    //posicions dels dos vehicles, en general, i en el punt de la collisió, i els mínims i màxims de les seves posicions
  double xEsc;						//factor d'escala vertical de la gràfica de posicions
  double v1,v2,v1Xoc,v2Xoc;		//velocitats dels dos pilots en general i en el punt de la collisió
  double t,tXoc;					//temps en general i en el punt de la collisió
  boolean noXoquen;               //indica si xoquen o no
  int increment;	                 //pas, en metres, per ajustar les posicions a la trama
  int alt;							//alçada auxiliar dels segments que representen el desplaçament segons el sentit del moviment
  double e,eInversa;                  //factors d'escala horitzontals per a representar les posicions
  double incTemps;					//increment del temps
  int ampleCanvas,altCanvas;					//mida del canvas
  boolean dreta,puja;     //sentit del moviment
  boolean mostraVectorVelocitat,mostraVectorAcceleracio;
  private boolean ajustaTrama;  
  Color colorAcc,blau,verd;           //colors de l'acceleració i dels dos mòbils
  Image imag;
  Graphics gBuf;

public MeuCanvas() {
setBackground(Color.white);
  try  {
   jbInit();
  }
  catch (Exception e)  {
   e.printStackTrace();
  }
 }

//Programar inicialització de variables   ---------------------------------------------

 void inici() {	
	 ampleCanvas=this.getSize().width;
	 altCanvas=this.getSize().height;
	 x1=x10; x2=x20;
	 v1=v10; v2=v20;
	 t=0; 
 }  //inici


//Programar el dibuix que es fa -------------------------------------------------------

  public void dibuixaFons(Graphics g) {
	calculs(x10,v10,a1,x20,v20,a2);

	g.setColor(Color.gray);
	g.drawString("\u00A9 Joan Exemple",ampleCanvas-90,20);

	g.translate(ampleCanvas/2,altCanvas);

	//Poso els tics de l'escala:
	for (int i=-350;i<=350;i+=10) { 
	 if (i%100==0) {
	   g.setColor(Color.black); g.drawLine(i,0,i,-6);
	   g.drawString(String.valueOf((int)(i*this.e/700.0)),i-10,-10);	 
	   g.setColor(Color.orange); g.drawLine(i,-7,i,-150);  //línia vertical de la trama
     }
	 else {
	   g.setColor(Color.black); g.drawLine(i,0,i,-2);
	 }
	 }
    	 
     g.translate(-ampleCanvas/2,-altCanvas); 

	//Pinto la línia taronja de baix
     g.setColor(Color.orange); 
     g.fillRect(0, 350+30, ampleCanvas, 20);	

    }  //dibuixaFons

 public void dibuixaObjectes(Graphics g) {

  // PRIMER MÒBIL
   
     g.translate(ampleCanvas/2, altCanvas-20);
     
    //Pinto el quadret del primer mòbil:	   
   	 g.setColor(blau); x1=x1(t); g.fillRect(xCanvas(x1)-15, -40, 30, 30);
 	 g.setColor(Color.black); g.drawRect(xCanvas(x1)-15, -40, 30, 30);

     if (x1==x10) {
 	   dibuixaPuntaDesplaca(g,xCanvas(x1),-6,0);   
 	   dibuixaPuntaDesplaca(g,xCanvas(x1),-6,180); 
     }
     
     //I ara les línies on va pintant segments-fletxa que ajuden a evidenciar el desplaçament del pilot 1 (linealitat de la seva velocitat a causa de l'acceleració constant):
  	 g.setColor(Color.green); for (int t=0;t<=tXoc-1;t++) { 
  	 if (v10+a1*t>=0) {alt=-15;} else {alt=-35;} g.drawLine(xCanvas(x1(t)),alt,xCanvas(x1(t+1)),alt); }
  	 // This closes the gap between the last whole second and tXoc. It reuses alt left over from
  	 // the loop, and if tXoc<1 alt keeps its previous value.
  	 g.drawLine(xCanvas(x1(tXoc)),alt,xCanvas(x1(tXoc-1)),alt);
  	 g.setColor(Color.black); for (int t=0;t<=tXoc;t++) {
  	 if (v10+a1*t>=0) {alt=-15; dreta=true;} else {alt=-35; dreta=false;} dibuixaSentit(g,xCanvas(x1(t)),alt,dreta); }
  
  // SEGON MÒBIL
   
     g.translate(-ampleCanvas/2,-(altCanvas-20));
     g.translate(ampleCanvas/2, altCanvas-80);    
   
    //Pinto el quadret del segon mòbil:	   
   	 g.setColor(verd); x2=x2(t); g.fillRect(xCanvas(x2)-15, -40, 30, 30);
 	 g.setColor(Color.black); g.drawRect(xCanvas(x2)-15, -40, 30, 30);

     if (x2==x20) {
 	   dibuixaPuntaDesplaca(g,xCanvas(x2),-6,0);   
 	   dibuixaPuntaDesplaca(g,xCanvas(x2),-6,180); 
     }
   
     //I ara les línies on va pintant segments que ajuden a evidenciar el desplaçament del pilot 2 (linealitat de la seva velocitat a causa de l'acceleració constant):
  	 g.setColor(Color.green); for (int t=0;t<=tXoc-1;t++) { 
  	 if (v20+a2*t>=0) {alt=-15;} else {alt=-35;} 
  	 g.drawLine(xCanvas(x2(t)),alt,xCanvas(x2(t+1)),alt); }
  	 g.drawLine(xCanvas(x2(tXoc)),alt,xCanvas(x2(tXoc-1)),alt);
  	 g.setColor(Color.black); for (int t=0;t<=tXoc;t++) { 
  	 if (v20+a2*t>=0) {alt=-15; dreta=true;} else {alt=-35; dreta=false;} dibuixaSentit(g,xCanvas(x2(t)),alt,dreta); }

     g.translate(-ampleCanvas/2,-(altCanvas-80)); 

    }  //dibuixaObjectes


 public void dibuixaGrafiques(Graphics g) {
 
  //Grafiques d'acceleracions:
 	g.translate(20, 200);  
	eixos(g,"a (m/s\u00b2)",colorAcc);

	 // If both accelerations are 0, aMax is 0 and the divisions produce NaN or infinity before the
	 // int cast.
	 double aMax=Math.max(Math.abs(a1),Math.abs(a2));				

     g.setColor(blau); g.drawLine(0,(int)(-a1/aMax*120),230,(int)(-a1/aMax*120));
 	 g.fillOval((int)(t/tXoc*230-radi/2),(int)(-a1/aMax*120-radi/2),radi,radi);
     g.setColor(verd); g.drawLine(0,(int)(-a2/aMax*120),230,(int)(-a2/aMax*120));
 	 g.fillOval((int)(t/tXoc*230-radi/2),(int)(-a2/aMax*120-radi/2),radi,radi);
   
  g.translate(-20,-200);

  //Gràfiques de velocitats:	
    g.translate(265+20, 200);  
	eixos(g,"v (m/s)",Color.blue);

	 double vEsc;				//Escala per als eixos de les velocitats

	 // vEsc is the largest speed magnitude over the start and the meeting instant. Because
	 // velocity is linear in t, these endpoints bound the whole line. If every value is 0, the
	 // divisions are undefined.
	 vEsc=Math.max(Math.abs(v10),Math.max(Math.abs(v20),Math.max(Math.abs(v1Xoc),Math.abs(v2Xoc))));  //Faig vertical de la trama igual al màxim de les velocitats

     g.setColor(blau); g.drawLine(0,(int)(-v10/vEsc*140),230,(int)(-v1Xoc/vEsc*140));
 	 g.fillOval((int)(t/tXoc*230-radi/2),(int)(-(v10+a1*t)/vEsc*140-radi/2),radi,radi);
     g.setColor(verd); g.drawLine(0,(int)(-v20/vEsc*140),230,(int)(-v2Xoc/vEsc*140));
 	 g.fillOval((int)(t/tXoc*230-radi/2),(int)(-(v20+a2*t)/vEsc*140-radi/2),radi,radi);
   
  g.translate(-265-20,-200);

  //Gràfiques de posicions:
    g.translate(550, 200);
    eixos(g,"x (m)",Color.black);
	g.setColor(Color.black);
	// xEsc is symmetric so the zero axis stays centred. Positions are plotted against 140 px above
	// and below.
	xEsc=Math.max(Math.abs(xMax),Math.abs(xMin));
   
 	g.setColor(blau); 
 	// The curve is drawn in incTemps steps. The final segment may go slightly past tXoc.
 	for (double t=0;t<=tXoc;t+=incTemps) {
 		double t1=t,x1=x10+v10*t1+0.5*a1*t1*t1,t2=t+incTemps,x2=x10+v10*t2+0.5*a1*t2*t2;
 		g.drawLine((int)(t1/tXoc*230),(int)(-x1/xEsc*140),(int)(t2/tXoc*230),(int)(-x2/xEsc*140));
 	}
 	g.fillOval((int)(t/tXoc*230-radi/2),(int)(-(x10+v10*t+0.5*a1*t*t)/xEsc*140-radi/2),radi,radi);
 	
 	g.setColor(verd); 
 	for (double t=0;t<=tXoc;t+=incTemps) {
 		double t1=t,x1=x20+v20*t1+0.5*a2*t1*t1,t2=t+incTemps,x2=x20+v20*t2+0.5*a2*t2*t2;
 		g.drawLine((int)(t1/tXoc*230),(int)(-x1/xEsc*140),(int)(t2/tXoc*230),(int)(-x2/xEsc*140));
 	}
	g.fillOval((int)(t/tXoc*230-radi/2),(int)(-(x20+v20*t+0.5*a2*t*t)/xEsc*140-radi/2),radi,radi);
 	
     //Marques del temps actual sobre les tres gràfiques:
     dibuixaPuntaDesplaca(g,(int)(t/tXoc*230), -150, 0);
 	 dibuixaPuntaDesplaca(g,(int)(t/tXoc*230), -150, 180);
     dibuixaPuntaDesplaca(g,(int)(t/tXoc*230)-265, -150, 0);
 	 dibuixaPuntaDesplaca(g,(int)(t/tXoc*230)-265, -150, 180);
     dibuixaPuntaDesplaca(g,(int)(t/tXoc*230)-530, -150, 0);
 	 dibuixaPuntaDesplaca(g,(int)(t/tXoc*230)-530, -150, 180);
       
      if (this.t!=0) {   //Si el temps no és zero es traça una línia vertical per a ajudar a llegir millor les gràfiques
	      g.setColor(Color.gray);
	      g.drawLine((int)(t/tXoc*230), 150,(int)(t/tXoc*230), -150);
	      g.drawLine((int)(t/tXoc*230)-265, 150,(int)(t/tXoc*230)-265, -150);
	      g.drawLine((int)(t/tXoc*230)-530, 150,(int)(t/tXoc*230)-530, -150);
      } 
    g.translate(-550,-200);  
  }

 public void eixos(Graphics g, String textY, Color color) {

	g.setColor(Color.black);
	g.drawLine(0,-150,0,150);
	g.drawLine(-10,0,235,0);

	// Tick marks are placed each second, with a label every 5 s, scaled so that tXoc maps to 230
	// px.
	for(int t=1;t<tXoc;t++) {
		int mida=0;
		if (t%5==0) {mida=-3; g.drawString(String.valueOf(t),(int)(t/tXoc*230)-5,20);}    
		g.drawLine((int)(t/tXoc*230),mida,(int)(t/tXoc*230),3); 
    }
	g.setColor(color);
	g.drawString(textY,-10,-160);		//Posa la unitat a les gràfiques i la lletra de l'eix: x, v o a
	g.drawString("t (s)",235,20);
  }

 public void dibuixaVector(Graphics g, int x, int y, double valor, int graus, Color color) {
	g.setColor(color);
	int mida=10; 
	// The vector is drawn with its length in pixels equal to valor. When valor is negative, the
	// head offset flips sign so it still points along the vector.
	double x2=x+valor*Math.cos(Math.toRadians(graus)), y2=y+valor*Math.sin(Math.toRadians(graus));
	if (valor!=0) { g.drawLine(x, y, (int)x2, (int)y2);
     if (valor<0) {mida=-10;}
     int[] xPunta={(int)x2,(int)(x2-mida*Math.cos(Math.toRadians(graus-20))),(int)(x2-mida*Math.cos(Math.toRadians(graus+20)))}, 
	      yPunta={(int)y2,(int)(y2-mida*Math.sin(Math.toRadians(graus-20))),(int)(y2-mida*Math.sin(Math.toRadians(graus+20)))};

     // The head turns red only while both objects are still at their starting positions.
     if (x2(t)==x20&&x1(t)==x10) {g.setColor(Color.red);}
     g.fillPolygon(xPunta,yPunta,3);
		}
 }
 
 public void dibuixaPuntaDesplaca(Graphics g, int x, int y, int angle) {

	// L'angle ve donat en graus sexagesimals
	g.setColor(Color.red);
	int sep=3; 
	double rad = Math.toRadians(angle);
	// This builds an arrow-head triangle, tip 11 px from (x,y) along the angle, with its base
	// corners at 3*sqrt(2) px at ±45°.
	int x1=(int)((sep*2+5)*Math.cos(rad)), y1=(int)((sep*2+5)*Math.sin(rad)),
	    x2=(int)(sep*Math.sqrt(2d)*Math.cos(rad-Math.toRadians(45))),
	    y2=(int)(sep*Math.sqrt(2d)*Math.sin(rad-Math.toRadians(45))),
	    x3=(int)(sep*Math.sqrt(2d)*Math.cos(rad+Math.toRadians(45))),
	    y3=(int)(sep*Math.sqrt(2d)*Math.sin(rad+Math.toRadians(45)));
	int[] xP={x+x1,x+x2,x+x3}, yP={y+y1,y+y2,y+y3};

	// Omplo la punta de desplaçament:
   
	g.fillPolygon(xP,yP,3);
 } //dibuixaPuntaDesplaca

 public void dibuixaSentit(Graphics g, int x, int y, boolean dreta) {
	  
	int signe=1; g.setColor(colorAcc); if(!dreta) {signe=-1;}
	// This builds a 6x6 px triangle pointing right, or left when dreta is false.
	int[]  xP={x-3*signe, x+3*signe, x-3*signe}, yP={y-3, y, y+3};
	g.fillPolygon(xP,yP,3);

 } //dibuixaSentit

  /**
   * Draws into an offscreen image to avoid flicker. The buffer is created once at the first size
   * seen, so a later resize keeps the old buffer size. update() depends on paint() having set
   * ampleCanvas, altCanvas and the colours first.
   */
  public void update(Graphics g) {				//**********  Per a FORÇAR RE-DIBUIX   ******************************  
    if (gBuf==null) {
      imag=createImage(ampleCanvas,altCanvas);
      gBuf=imag.getGraphics();
    }
    gBuf.setColor(getBackground());
    gBuf.fillRect(0,0,ampleCanvas,altCanvas);
    // dibuixaFons calls calculs, so tXoc, the scale and the extremes are recomputed before the
    // graphs and objects that read them are drawn.
    dibuixaFons(gBuf);
    dibuixaGrafiques(gBuf);
    dibuixaObjectes(gBuf);
    dibuixaVelAcc(gBuf);
    
    if (noXoquen) {
    	gBuf.setColor(Color.red); gBuf.drawString("No xoquen", ampleCanvas/2-30, 370+25);
    }
	else{ 
       gBuf.setColor(Color.orange); 
       // This repaints the orange strip at the same rectangle dibuixaFons fills. In the no-meeting
       // case the text is drawn over the strip instead.
       gBuf.fillRect(0, 380, ampleCanvas, 20);	
    }
    
    g.drawImage(imag,0,0,null);
  }   //update
  
  public void moure(int x10,int v10,double a1,int x20,int v20,double a2, boolean mostraVectorVelocitat, boolean mostraVectorAcceleracio) { 
    this.x10=x10; this.v10=v10; this.a1 = a1; this.x20=x20; this.v20=v20; this.a2=a2; this.mostraVectorVelocitat=mostraVectorVelocitat; this.mostraVectorAcceleracio=mostraVectorAcceleracio;
    // This stores the positions for the current t and then advances t. repaint is requested only
    // while t stays below tXoc; reaching the end is handled by fi().
    x1=x1(t); x2=x2(t); 
    t=t+incTemps;
    if (t<tXoc) {	
    	repaint();  //Per a actualitzar el canvas
    }
   
  }

  public void dibuixaVelAcc(Graphics g) {
	    //Vectors velocitats instantànies:
	 if (mostraVectorVelocitat) {	
		 dibuixaVector(g, ampleCanvas/2+xCanvas(x1),altCanvas-45, v10+a1*t, 0, Color.blue);
		 dibuixaVector(g, ampleCanvas/2+xCanvas(x2),altCanvas-105, v20+a2*t, 0, Color.blue);
		}
	    //Vectors acceleracions:
	 if (mostraVectorAcceleracio) {	
		 dibuixaVector(g, ampleCanvas/2+xCanvas(x1),altCanvas-65, a1*20, 0, colorAcc);
		 dibuixaVector(g, ampleCanvas/2+xCanvas(x2),altCanvas-125, a2*20, 0, colorAcc);
		}
  }
  
  public void calculs(int x10,int v10,double a1,int x20,int v20,double a2){
     // (1/2)a*t^2+t*(v1-v2)+(x1-x2)=0  --> t1/t2=[-(v1-v2)+-sqrt((v1-v2)^2-4[(1/2)a*(x1-x2)])] / [+2((1/2)a)] **********************************
     noXoquen=false;
     // Solves the relative-motion quadratic a*t^2+b*t+c=0 for the meeting time, where a is half
     // the acceleration difference, b the velocity difference and c the position difference.
     // Example: a1=2, a2=-3 gives a=2.5; v10=30, v20=40 gives b=-10; x10=-600, x20=200 gives
     // c=-800.
     double a=(1/2.0)*(a1-a2);
     double b=v10-v20;
     double c=x10-x20;
     double r=b*b-4*a*c;
     double t1,t2;
     if (r>=0) {
      r=Math.sqrt(r);
      // With equal accelerations the equation is linear. If b is also zero both roots are 0, so
      // the branch below marks noXoquen and uses the 50 s fallback.
      if (a==0){t1=0; t2=(b==0)?0:-c/b;}   //sense velocitat ni acceleració relatives no xoquen
      else {t1=(-b+r)/2/a; t2=(-b-r)/2/a;}

      // Only a strictly positive root counts as a meeting; when both are positive the earlier one
      // is used. A meeting exactly at t=0 is treated as no meeting.
      if (t1<=0) {
    	  // tXoc=50 keeps every t/tXoc division and the time axes finite when there is no meeting.
    	  if (t2<=0) {noXoquen=true; tXoc=50;} //si no xoquen es fa servir un temps fictici
    	  else {tXoc=t2;}
      }
      else {
    	  if (t2<=0) {tXoc=t1;}
    	  else {tXoc=Math.min(t1,t2);}
      }
         }
     else {noXoquen=true; tXoc=50;}   //si no xoquen es fa servir un temps fictici
     xXoc=x10+v10*tXoc+a1*tXoc*tXoc/2;
     v1Xoc=v10+a1*tXoc;
     v2Xoc=v20+a2*tXoc;
	 // These are sentinel starting values, so the reported min and max are never inside
	 // -1000..1000. The scan samples whole seconds only, so a turning point between samples can be
	 // missed.
	 xMin=1000; xMax=-1000;
     for (int t=0;t<=tXoc;t++){
    	 xMin=Math.min(xMin,(x10+v10*t+(a1/2)*t*t));    
    	 xMin=Math.min(xMin,(x20+v20*t+(a2/2)*t*t));    
    	 xMax=Math.max(xMax,(x10+v10*t+(a1/2)*t*t));    
    	 xMax=Math.max(xMax,(x20+v20*t+(a2/2)*t*t));    
     }
 	 // This picks the horizontal span e, in metres across 700 px, from the widest position
 	 // reached. Example: xMax=900 falls in the second test, so e=2800, eInversa=0.25 px/m and
 	 // increment=40 m.
 	 if (xMax>7000*.2||xMin<-7000*.2) {e=7000;} else {
	     if (xMax>700||xMin<-700) {e=2800;} else {
	    	 if (xMax>700*.5||xMin<-700*.5) {e=1400;} else {
	    		 if (xMax>700*.25||xMin<-700*.25) {e=700;} else {
	    			 if (xMax>700*.05||xMin<-700*.05) {e=350;} else {
	    				 e=70;
	    	    }}}}}
 	 eInversa=700/e;  //píxels per metre
     // This is the snapping step for dragged positions, always e/70. Example: e=700 gives 10 m.
     increment=(int)(e/70);
  }
  
  public int ample(){
	  return ampleCanvas;
  }
  public int alt(){
	  return altCanvas;
  }
  
  public boolean fi() {
	  // This clamps to the meeting instant so the final frame shows both objects exactly at xXoc.
	  if (t>=tXoc) {
		    t=tXoc; x1=xXoc; x2=xXoc; v1=v1Xoc; v2=v2Xoc;
		    repaint();
		    return true;
	  }
	  return false;	  
  }
  
  public int posiciox10(){
	  return x10;
  }
  public int posiciox20(){
	  return x20;
  }
  public int velocitatv10(){
	  return v10;
  }
  public int velocitatv20(){
	  return v20;
  }
  public double acceleracioa1(){
	  return a1;
  }
  public double acceleracioa2(){
	  return a2;
  }
  
  public double posiciox1(){
	 return Math.floor(x1*100)/100;
  }
  public double posiciox2(){
	  return Math.floor(x2*100)/100;
  }
  public double posicioxMin(){
	  return Math.floor(xMin*100)/100;
  }
  public double posicioxMax(){
	  return Math.floor(xMax*100)/100;
  }
  
  public double velocitatv1(){
	  // The getter also updates v1 as a side effect. The value is truncated to 2 decimals with
	  // floor, so negatives round toward minus infinity, e.g. -1.234 gives -1.24.
	  return Math.floor((v1=v10+a1*t)*100)/100;
  }
  public double velocitatv2(){
	  return Math.floor((v2=v20+a2*t)*100)/100;
  }
  public double tempst(){
	  return Math.floor(t*100)/100;
  }

  public double posicioxXoc(){
	 return Math.floor(xXoc*100)/100;
  }
  public double velocitatv1Xoc(){
	  return Math.floor(v1Xoc*100)/100;
  }
  public double velocitatv2Xoc(){
	  return Math.floor(v2Xoc*100)/100;
  }

  public double tempstXoc(){
	  return Math.floor(tXoc*100)/100;
  }
  public void setAjustaTrama(boolean ajusta){
	  ajustaTrama=ajusta;  
  }

  public void setx10(int x10){
	  this.x10=x10;
  }
  public  void setv10(int v10){
	  this.v10=v10;
  }
  public  void seta1(double a1){
	  this.a1=a1;
  }
  public void setx20(int x20){
     this.x20=x20;
  }
  public  void setv20(int v20){
	 this.v20=v20;
  }
  public  void seta2(double a2){
	 this.a2=a2;
  }
  
  public void setMostraVectorVelocitat(boolean mostra){
	 mostraVectorVelocitat=mostra;
  }
  public void setMostraVectorAcceleracio(boolean mostra){
	 mostraVectorAcceleracio=mostra;
  }
  
  public double x1(double t) {
	return x10+v10*t+(a1/2)*t*t;  

  }
  
  public double x2(double t) {
	return x20+v20*t+(a2/2)*t*t;  
  }

  /**
   * Each paint sets e=1400, the colours and the time step; only the first one, before any values
   * reached the canvas, also sets the sample scenario. Later paints and the repaints through
   * update() draw what the canvas holds, so values typed or dragged survive them.
   */
  public void paint(Graphics g)  {
  altCanvas=this.getSize().height;
  ampleCanvas=this.getSize().width;
  blau=new Color(100,200,255);
  verd=new Color(0,255,125);
  
 e=1400;
  incTemps=0.05;

  if (colorAcc==null) {
    x10=-600; v10=30; a1=2;
    x20=200; v20=40; a2=-3;
    x1=x10; x2=x20;
    mostraVectorVelocitat=true;
    mostraVectorAcceleracio=true;
  }

  colorAcc=new Color(0,160,0);
  dibuixaFons(g);
  dibuixaGrafiques(g);
  dibuixaObjectes(g);
  dibuixaVelAcc(g);
  }

 //Programar posicionament de l'objecte en el nou sistema de coordenades

  public int xCanvas(double xReal){
	// This converts metres to pixels from the canvas centre: 700 px span e metres. Example: with
	// e=1400, -600 m maps to -300 px.
	return (int)(xReal/e*700);		
  }		

  public int yCanvas(double yReal){
	return (int)(altCanvas-yReal);
  }		

 //Programar inicialització del component en la jbInit() --------------------------------

 private void jbInit() throws Exception  {
   addMouseMotionListener(new MeuCanvas_this_mouseMotionAdapter(this));
  }
 //Programar les rutines externes -------------------------------------------------------

 void this_mouseDragged(MouseEvent e) {
     
     Point p = e.getPoint(); int xGuardat;
     double aGuardat;
     int vxGuardat;
   
     // Dragging near the time marker on any of the three graphs sets t by inverting x = t/tXoc*230
     // plus that graph's offset, clamped to 0..tXoc. Only clicks above y=350 count.
     if (Math.abs(t/tXoc*230+20-p.getX())<16&&p.getY()<(350)) {
       t=((p.getX()-20)/230)*tXoc;   
       if (t<0) {t=0;} if (t>tXoc) {t=tXoc;}
       repaint();
      }  

     if (Math.abs(t/tXoc*230+265+20-p.getX())<16&&p.getY()<350) {
         t=((p.getX()-285)/230)*tXoc;   
         if (t<0) {t=0;} if (t>tXoc) {t=tXoc;}
         repaint();
       }

     if (Math.abs(t/tXoc*230+550-p.getX())<16&&p.getY()<350) {
         t=((p.getX()-550)/230)*tXoc;   
         if (t<0) {t=0;} if (t>tXoc) {t=tXoc;}
         repaint();
       }
   
     if (Math.abs(ampleCanvas/2+xCanvas(x10)-p.getX())<16&&Math.abs(altCanvas-26-p.getY())<16) {
       xGuardat=x10;
       // The pointer x is converted back to metres. When the grid option is on it is snapped down
       // toward zero to a multiple of increment.
       if(ajustaTrama) {x10=increment*((int)((p.getX()-ampleCanvas/2)/eInversa/increment));} else { x10=(int)((p.getX()-ampleCanvas/2)/eInversa); } 
       // The start is clamped to ±3500 m, the widest scale e=7000 centred on the canvas.
       if(x10<=-3500) {x10=-3500;} if(x10>=3500) {x10=3500;}  //ha de sortir sencera (completa) a la pantalla, ja que parteix del centre horit de la pantalla i el quadro és de 30
       calculs(x10,v10,a1,x20,v20,a2);
       // The change is recomputed, and rolled back if the meeting point or the path leaves ±3500
       // m. calculs is not rerun after the rollback, so the derived values keep the rejected input
       // until the next redraw's calculs.
       if (Math.abs(xXoc)>3500||xMin<-3500||xMax>3500) {x10=xGuardat;}
       // inici restarts the animation from t=0 with the new initial values.
       inici();
       repaint();
      }
     
     if (Math.abs(ampleCanvas/2+xCanvas(x20)-p.getX())<16&&Math.abs(altCanvas-86-p.getY())<16) {
    	 xGuardat=x20;
    	 if(ajustaTrama) {x20=increment*((int)((p.getX()-ampleCanvas/2)/eInversa/increment));} else { x20=(int)((p.getX()-ampleCanvas/2)/eInversa); } 
    	 if(x20<=-3500) {x20=-3500;} if(x20>=3500) {x20=3500;}  //ha de sortir sencera (completa) a la pantalla, ja que parteix del centre horit de la pantalla i el quadro és de 30
    	 calculs(x10,v10,a1,x20,v20,a2);          	
    	 if (Math.abs(xXoc)>3500||xMin<-3500||xMax>3500) {x20=xGuardat;}
         inici();
         repaint();
     }
     
     // The velocity handle sits v10 px from the box. This is raw pixels, not scaled by e, which is
     // why the inverse below subtracts x10*eInversa and uses the pixel offset directly as m/s.
     if (Math.abs(ampleCanvas/2+xCanvas(x10)+v10-p.getX())<16&&Math.abs(altCanvas-45-p.getY())<16) {
       vxGuardat=v10;
       // With the grid option on, the velocity is truncated toward zero to a multiple of 10 m/s.
       if(ajustaTrama) {v10=10*((int)((p.getX()-ampleCanvas/2-x10*eInversa)/10d));} else {v10=(int)(p.getX()-ampleCanvas/2-x10*eInversa);}
       calculs(x10,v10,a1,x20,v20,a2);
       if (Math.abs(xXoc)>3500||xMin<-3500||xMax>3500) {v10=vxGuardat;}
       inici();
       repaint();
      }
     
     if (Math.abs(ampleCanvas/2+xCanvas(x20)+v20-p.getX())<16&&Math.abs(altCanvas-105-p.getY())<16) {
         vxGuardat=v20;
         if(ajustaTrama) {v20=10*((int)((p.getX()-ampleCanvas/2-x20*eInversa)/10d));} else {v20=(int)(p.getX()-ampleCanvas/2-x20*eInversa);}
         calculs(x10,v10,a1,x20,v20,a2);
         if (Math.abs(xXoc)>3500||xMin<-3500||xMax>3500) {v20=vxGuardat;}
         inici();
         repaint();
     }
          
     // The acceleration handle sits a1*20 px from the box, so the inverse divides the pixel offset
     // by 20. With the grid option on it is rounded to whole m/s².
     if (Math.abs(ampleCanvas/2+xCanvas(x10)+a1*20-p.getX())<16&&Math.abs(altCanvas-70-p.getY())<16) {
       aGuardat=a1;
       if(ajustaTrama) {a1=Math.round((p.getX()-ampleCanvas/2-x10*eInversa)/20d);} else {a1=(p.getX()-ampleCanvas/2-x10*eInversa)/20d;} 
       calculs(x10,v10,a1,x20,v20,a2);
       if (Math.abs(xXoc)>3500||xMin<-3500||xMax>3500) {a1=aGuardat;}
       inici();
       repaint();
      }
     
     if (Math.abs(ampleCanvas/2+xCanvas(x20)+a2*20-p.getX())<16&&Math.abs(altCanvas-130-p.getY())<16) {
       aGuardat=a2;
       if(ajustaTrama) {a2=Math.round((p.getX()-ampleCanvas/2-x20*eInversa)/20d);} else {a2=(p.getX()-ampleCanvas/2-x20*eInversa)/20d;} 
       calculs(x10,v10,a1,x20,v20,a2);
       if (Math.abs(xXoc)>3500||xMin<-3500||xMax>3500) {a2=aGuardat;}
       inici();
       repaint();
      }
     
   
 }

}  //class MeuCanvas

 class MeuCanvas_this_mouseMotionAdapter extends java.awt.event.MouseMotionAdapter
 {
 MeuCanvas adaptee;

 MeuCanvas_this_mouseMotionAdapter(MeuCanvas adaptee) {
   this.adaptee = adaptee;
 }
 public void mouseDragged(MouseEvent e) {
   adaptee.this_mouseDragged(e);
 }
 }
