/*
 * Simulates two bodies moving along one axis, each with an initial position, initial velocity and
 * acceleration typed into an input panel, on a drawing canvas with a readout panel below. The
 * Inici button validates the six inputs and, through executaInici, cycles through start, pause,
 * resume and reset. Starting launches a thread whose run loop advances the canvas, copies its
 * current values into the readout fields, and ends once the canvas reports it has finished. Losing
 * focus on an input field range-checks the value and recomputes the canvas, restoring the previous
 * value if the result leaves ±3500. The button handler and the animation thread coordinate only
 * through the estaPausat, estaAturat and estaInici flags and the shared canvas.
 */
package lanvirex;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

// aplicacio LanviRex

// calcula temps i posicio del xoc

public class Applet1 extends Applet implements Runnable {
  /**
   * Set by the button handler on the event thread and read by the animation loop, which skips the
   * movement step while it is true but keeps sleeping and polling.
   */
  volatile boolean estaPausat;
  /**
   * True before the first start and after the canvas reports the run has ended; the run loop sets
   * it from canvas.fi() and then ends its own thread.
   */
  volatile boolean estaAturat;
  /**
   * When true, the next button press launches a fresh animation thread instead of pausing or
   * resetting.
   */
  boolean estaInici;
  /**
   * Mirrors the velocity checkbox and is passed to canvas.moure on every animation step.
   */
  volatile boolean mostraVectorVelocitat;
  volatile boolean mostraVectorAcceleracio;
  /**
   * Mirrors the adjust checkbox and is forwarded to the canvas when the applet is built and
   * whenever the box changes.
   */
  boolean ajustaTrama;
  
  /**
   * Milliseconds the animation loop sleeps per iteration, so one movement step runs at most every
   * 10 ms.
   */
  int retard;

  /**
   * Initial position and velocity of the first body, parsed as integers; the focus handlers keep
   * positions within ±3500 and velocities within ±100.
   */
  int x10;
  int v10;
  
  int x20;
  int v20;

  /**
   * Accelerations are parsed as doubles and kept within ±10 by the focus handlers.
   */
  double a1;
  double a2;
  
  double x1;
  double v1;
  
  double x2;
  double v2;

  double t;
  
  /**
   * Values copied from the canvas right after each canvas.calculs call, so they always match the
   * latest inputs passed to it.
   */
  double xXoc;
  double v1Xoc;
  double v2Xoc;
  double tXoc;

  Panel panelEntrada = new Panel();
  Button btnInici = new Button();
  BorderLayout borderLayout1 = new BorderLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  Panel panelSortida = new Panel();
  FlowLayout flowLayout2 = new FlowLayout();
  TitledBorder titledBorder1;
  /**
   * Null until the first start; replaced by a new thread on each start, and stopped when the page
   * is left.
   */
  Thread anima = null;
  /**
   * Created in jbInit, so it is null until init has run; every handler below depends on it.
   */
  MeuCanvas canvas;
  
  Checkbox checkboxVelocitat = new Checkbox();
  Checkbox checkboxAcceleracio = new Checkbox();
  Checkbox checkboxAjustaTrama = new Checkbox();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel4 = new JLabel();
  JLabel jLabel5 = new JLabel();
  JTextField jFieldx10 = new JTextField();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel6 = new JLabel();
  JTextField jFieldv10 = new JTextField();
  JLabel jLabel7 = new JLabel();
  JTextField jFieldx20 = new JTextField();
  JLabel jLabel9 = new JLabel();
  JTextField jFieldv20 = new JTextField();
  JTextField jFielda1 = new JTextField();
  JLabel jLabel10 = new JLabel();
  JLabel jLabel11 = new JLabel();
  JTextField jFielda2 = new JTextField();
  JLabel jLabel12 = new JLabel();
  TitledBorder titledBorder2;
  JTextField jFieldt = new JTextField();
  JLabel jLabel16 = new JLabel();
  JTextField jFieldv2 = new JTextField();
  JLabel jLabel17 = new JLabel();
  JTextField jFieldx2 = new JTextField();
  JLabel jLabel18 = new JLabel();
  JTextField jFieldv1 = new JTextField();
  JLabel jLabel19 = new JLabel();
  JTextField jFieldx1 = new JTextField();
  JLabel jLabel20 = new JLabel();
  

  /**
   * The applet container calls this once before showing the applet; any exception during
   * construction is only printed, leaving the UI partly built.
   */
  public void init () {
    try  {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  // en deixar la pagina, atura el fil de l'animacio
  public void destroy() {
    // The null check covers the case where the page is left before Inici was ever pressed.
    if (anima != null) anima.stop();
  }
  
  /**
   * Builds and lays out every component, then parses the default field texts and runs a first
   * canvas calculation so the collision values exist before any animation.
   */
  private void jbInit() throws Exception {
    titledBorder1 = new TitledBorder("");
    titledBorder2 = new TitledBorder("");
    setSize(new Dimension(800, 600));
    setLayout(borderLayout1);
    canvas  = new MeuCanvas();
    panelEntrada.setLayout(flowLayout1);
    flowLayout1.setHgap(1);
    btnInici.setActionCommand(" Inici ");
    btnInici.setFont(new Font("Dialog", Font.PLAIN, 11));
    btnInici.setForeground(Color.red);
    btnInici.setLabel("   Inici   ");
    btnInici.setLocale(java.util.Locale.getDefault());
    btnInici.setVisible(true);
    // Button clicks go through btnInici_actionPerformed, which validates before touching any
    // state.
    btnInici.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnInici_actionPerformed(e);
      }
    });
    canvas.setBackground(new Color(255, 255, 138));
    // Dragging on the canvas triggers a refresh of both the readout and the input fields from the
    // canvas's values.
    canvas.addMouseMotionListener(new MouseMotionAdapter() {
      public void mouseDragged(MouseEvent e) {
        canvas_mouseDragged(e);
      }
    });
    panelEntrada.setBackground(Color.orange);
    panelSortida.setLayout(flowLayout2);
    panelSortida.setBackground(Color.orange);
    checkboxVelocitat.setFont(new Font("Dialog", Font.PLAIN, 11));
    checkboxVelocitat.setForeground(Color.blue);
    checkboxVelocitat.setLabel("Vel");
    checkboxVelocitat.setState(true);
    checkboxVelocitat.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        checkboxVelocitat_itemStateChanged(e);
      }
    });
    checkboxAcceleracio.setFont(new Font("Dialog", Font.PLAIN, 11));
    checkboxAcceleracio.setForeground(new Color(0, 160, 0));
    checkboxAcceleracio.setLabel("Acc");
    checkboxAcceleracio.setState(true);
    checkboxAcceleracio.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        checkboxAcceleracio_itemStateChanged(e);
      }
    });
    checkboxAjustaTrama.setFont(new Font("Dialog", Font.PLAIN, 11));
    checkboxAjustaTrama.setLabel("Ajustar");
    checkboxAjustaTrama.setLocale(java.util.Locale.getDefault());
    checkboxAjustaTrama.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        checkboxAjustaTrama_itemStateChanged(e);
      }
    });
    // Blue backgrounds mark the first body's fields and green ones the second's, in both the input
    // and readout panels.
    jFieldx10.setBackground(new Color(100, 200, 255));
    jFieldx10.setBorder(BorderFactory.createEtchedBorder());
    jFieldx10.setText("-600");
    jFieldx10.setColumns(4);
    jFieldx10.setHorizontalAlignment(SwingConstants.CENTER);
    // Each input field selects its text on focus gain and validates on focus loss; the same pair
    // of listeners is repeated for all six fields.
    jFieldx10.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        jFieldx10_focusLost(e);
      }
      public void focusGained(FocusEvent e) {
        jFieldx10_focusGained(e);
      }
    });
    jLabel1.setFont(new Font("Dialog", Font.PLAIN, 11));
    jLabel1.setForeground(Color.black);
    jLabel1.setAlignmentY(Component.CENTER_ALIGNMENT);
    jLabel1.setHorizontalAlignment(SwingConstants.LEADING);
    jLabel1.setHorizontalTextPosition(SwingConstants.TRAILING);
    jLabel1.setIconTextGap(4);
    jLabel1.setText("xo=");
    jLabel6.setFont(new Font("Dialog", Font.PLAIN, 11));
    jLabel6.setForeground(Color.black);
    jLabel6.setText("m  vo=");
    jFieldv10.setBackground(new Color(100, 200, 255));
    jFieldv10.setBorder(BorderFactory.createEtchedBorder());
    jFieldv10.setCaretColor(Color.black);
    jFieldv10.setText("30");
    jFieldv10.setColumns(4);
    jFieldv10.setHorizontalAlignment(SwingConstants.CENTER);
    jFieldv10.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent e) {
        jFieldv10_focusGained(e);
      }
      public void focusLost(FocusEvent e) {
        jFieldv10_focusLost(e);
      }
    });
    jLabel7.setFont(new Font("Dialog", Font.PLAIN, 11));
    jLabel7.setForeground(Color.black);
    jLabel7.setText("m/s  a=");
    jFieldx20.setBackground(new Color(0, 255, 125));
    jFieldx20.setBorder(BorderFactory.createEtchedBorder());
    jFieldx20.setText("200");
    jFieldx20.setColumns(4);
    jFieldx20.setHorizontalAlignment(SwingConstants.CENTER);
    jFieldx20.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent e) {
        jFieldx20_focusGained(e);
      }
      public void focusLost(FocusEvent e) {
        jFieldx20_focusLost(e);
      }
    });
    jLabel9.setFont(new Font("Dialog", Font.PLAIN, 11));
    jLabel9.setForeground(Color.black);
    jLabel9.setText("m  vo=");
    jFieldv20.setBackground(new Color(0, 255, 125));
    jFieldv20.setBorder(BorderFactory.createEtchedBorder());
    jFieldv20.setText("40");
    jFieldv20.setColumns(4);
    jFieldv20.setHorizontalAlignment(SwingConstants.CENTER);
    jFieldv20.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent e) {
        jFieldv20_focusGained(e);
      }
      public void focusLost(FocusEvent e) {
        jFieldv20_focusLost(e);
      }
    });
    jFielda1.setBackground(new Color(100, 200, 255));
    jFielda1.setBorder(BorderFactory.createEtchedBorder());
    jFielda1.setText("2");
    jFielda1.setColumns(4);
    jFielda1.setHorizontalAlignment(SwingConstants.CENTER);
    jFielda1.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent e) {
        jFielda1_focusGained(e);
      }
      public void focusLost(FocusEvent e) {
        jFielda1_focusLost(e);
      }
    });
    jLabel10.setFont(new Font("Dialog", Font.PLAIN, 11));
    jLabel10.setForeground(Color.black);
    jLabel10.setText("m/s"+ (char)178 +"  xo=");
    jLabel11.setEnabled(true);
    jLabel11.setFont(new Font("Dialog", Font.PLAIN, 11));
    jLabel11.setForeground(Color.black);
    jLabel11.setText("m/s  a=");
    jFielda2.setBackground(new Color(0, 255, 125));
    jFielda2.setBorder(BorderFactory.createEtchedBorder());
    // Tabbing out of the last input field moves focus back to the first one, closing the focus
    // cycle.
    jFielda2.setNextFocusableComponent(jFieldx10);
    jFielda2.setText("-3");
    jFielda2.setColumns(4);
    jFielda2.setHorizontalAlignment(SwingConstants.CENTER);
    jFielda2.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent e) {
        jFielda2_focusGained(e);
      }
      public void focusLost(FocusEvent e) {
        jFielda2_focusLost(e);
      }
    });
    jLabel12.setEnabled(true);
    jLabel12.setFont(new Font("Dialog", Font.PLAIN, 11));
    jLabel12.setForeground(Color.black);
    jLabel12.setText("m/s"+ (char)178);
    // Readout fields do not take focus on click, so clicking them never fires a focus-lost
    // validation on an input field.
    jFieldt.setRequestFocusEnabled(false);
    jFieldt.setText("0 s");
    jFieldt.setColumns(8);
    jFieldt.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel16.setFont(new Font("Dialog", Font.PLAIN, 11));
    jLabel16.setForeground(Color.black);
    jLabel16.setText("        t=");
    jFieldv2.setBackground(new Color(0, 255, 125));
    jFieldv2.setRequestFocusEnabled(false);
    jFieldv2.setText("40 m/s");
    jFieldv2.setColumns(8);
    jFieldv2.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel17.setFont(new Font("Dialog", Font.PLAIN, 11));
    jLabel17.setForeground(Color.black);
    jLabel17.setText("v=");
    jFieldx2.setBackground(new Color(0, 255, 125));
    jFieldx2.setRequestFocusEnabled(false);
    jFieldx2.setText("200 m");
    jFieldx2.setColumns(8);
    jFieldx2.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel18.setFont(new Font("Dialog", Font.PLAIN, 11));
    jLabel18.setForeground(Color.black);
    jLabel18.setText("        x=");
    jFieldv1.setBackground(new Color(100, 200, 255));
    jFieldv1.setRequestFocusEnabled(false);
    jFieldv1.setText("30 m/s");
    jFieldv1.setColumns(8);
    jFieldv1.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel19.setFont(new Font("Dialog", Font.PLAIN, 11));
    jLabel19.setForeground(Color.black);
    jLabel19.setText("v=");
    jFieldx1.setBackground(new Color(100, 200, 255));
    jFieldx1.setRequestFocusEnabled(false);
    jFieldx1.setText("-600 m");
    jFieldx1.setColumns(8);
    jFieldx1.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel20.setFont(new Font("Dialog", Font.PLAIN, 11));
    jLabel20.setForeground(Color.black);
    jLabel20.setText("x=");
    // Readout order is first body position and velocity, second body position and velocity, then
    // time.
    panelSortida.add(jLabel20, null);
    panelSortida.add(jFieldx1, null);
    panelSortida.add(jLabel19, null);
    panelSortida.add(jFieldv1, null);
    panelSortida.add(jLabel18, null);
    panelSortida.add(jFieldx2, null);
    panelSortida.add(jLabel17, null);
    panelSortida.add(jFieldv2, null);
    panelSortida.add(jLabel16, null);
    panelSortida.add(jFieldt, null);
    // Input order is the button, the first body's position, velocity and acceleration, the second
    // body's three values, then the three checkboxes.
    panelEntrada.add(btnInici, null);
    panelEntrada.add(jLabel1, null);
    panelEntrada.add(jLabel5, null);
    panelEntrada.add(jFieldx10, null);
    panelEntrada.add(jLabel6, null);
    panelEntrada.add(jFieldv10, null);
    panelEntrada.add(jLabel7, null);
    panelEntrada.add(jFielda1, null);
    panelEntrada.add(jLabel10, null);
    panelEntrada.add(jFieldx20, null);
    panelEntrada.add(jLabel9, null);
    panelEntrada.add(jFieldv20, null);
    panelEntrada.add(jLabel11, null);
    panelEntrada.add(jFielda2, null);
    panelEntrada.add(jLabel12, null);
    panelEntrada.add(checkboxVelocitat, null);
    panelEntrada.add(checkboxAcceleracio, null);
    panelEntrada.add(checkboxAjustaTrama, null);
    add(canvas, BorderLayout.CENTER);
    add(panelEntrada, BorderLayout.NORTH);
    add(panelSortida, BorderLayout.SOUTH);

    // Initial state is stopped and at start, so the first press takes the estaInici branch of
    // executaInici.
    retard = 10;
    estaAturat = true;
    estaPausat = false;
    estaInici = true;
    
    // Reads the checkbox states set above instead of repeating the literals, keeping the flags and
    // the boxes in step.
    mostraVectorVelocitat = checkboxVelocitat.getState();
    mostraVectorAcceleracio = checkboxAcceleracio.getState();
    ajustaTrama = checkboxAjustaTrama.getState();   
    canvas.setAjustaTrama(ajustaTrama);   
    
    // These parses cannot fail here because the field texts were set to integer and decimal
    // literals a few lines earlier.
    x10 = Integer.parseInt(jFieldx10.getText());
    v10 = Integer.parseInt(jFieldv10.getText());
    a1 = Double.parseDouble(jFielda1.getText());
    x20 = Integer.parseInt(jFieldx20.getText());
    v20 = Integer.parseInt(jFieldv20.getText());
    a2 = Double.parseDouble(jFielda2.getText());
    
    // The collision getters below are only read after calculs has received the current inputs.
    canvas.calculs(x10, v10, a1, x20, v20, a2);

    xXoc = canvas.posicioxXoc();
    v1Xoc = canvas.velocitatv1Xoc();
    v2Xoc = canvas.velocitatv2Xoc();
    tXoc = canvas.tempstXoc();
  }

  // operacions Inici/Pausa/Continua

  void btnInici_actionPerformed(ActionEvent e) {

    // comprova si les dades entrades son correctes
    
    try {
      // Each nested try parses one field in the order x10, v10, a1, x20, v20, a2; the first field
      // that fails to parse gets focus with its text selected, and nothing else happens. For
      // example, with "abc" in the first body's velocity field, the x10 parse succeeds, the v10
      // parse throws, and that velocity field is focused.
      Integer.parseInt(jFieldx10.getText());  
      try {
        Integer.parseInt(jFieldv10.getText());
        try {
          Double.parseDouble(jFielda1.getText());
          try {
            Integer.parseInt(jFieldx20.getText());
            try {
              Integer.parseInt(jFieldv20.getText());  
              try {
                Double.parseDouble(jFielda2.getText());
                // Reached only when all six fields parse, so executaInici and the run loop's
                // llegeixValorsEntrada can rely on valid numbers.
                executaInici();                  
              }
              catch (NumberFormatException ev) {
                jFielda2.requestFocus();
                jFielda2.selectAll();}              
            }
            catch (NumberFormatException ev) {
              jFieldv20.requestFocus();
              jFieldv20.selectAll();}
          }
          catch (NumberFormatException ev) {
            jFieldx20.requestFocus();
            jFieldx20.selectAll();}
        }      
        catch (NumberFormatException ev) {
          jFielda1.requestFocus();
          jFielda1.selectAll();}
      }      
      catch (NumberFormatException ev) {
        jFieldv10.requestFocus();
        jFieldv10.selectAll();}
    }
    catch (NumberFormatException ev) { 
      jFieldx10.requestFocus();
      jFieldx10.selectAll();}

  }

  // engega el mecanisme de moviment
  
  public void executaInici() {
    
    // If the canvas still shows both bodies at their initial positions, the press is treated as a
    // fresh start, whatever the flags say.
    if (canvas.posiciox1() == x10 && canvas.posiciox2() == x20) {
      estaInici = true;
    }

    // The branches form a cycle: start shows Pausa; a press while running pauses and shows
    // Continua; a press while paused resumes and shows Pausa; after the run ends, a press on Reset
    // returns to the start and shows Inici.
    if (estaInici) {
       // atura el fil anterior si encara viu (en pausa, o engegat fa un moment)
       if (anima != null) anima.stop();
       estaAturat = false;
       estaPausat = false;
       estaInici = false;
       // The canvas is reset before the thread starts, so the first moure call begins from the
       // initial state.
       canvas.inici();
       btnInici.setLabel(" Pausa ");
       // The applet itself is the Runnable, so the new thread executes run below.
       anima = new Thread(this);
       anima.start();
    }
    else if (estaAturat) {
       estaAturat = false;
       estaPausat = false;
       estaInici = true;
       btnInici.setLabel(" Inici ");
       // Redrawing and rewriting the readout after inici shows the reset positions immediately.
       canvas.inici();
       canvas.repaint();
       escriuValorsSortida();

    }
    else if (estaPausat) {
       estaPausat = false;
       btnInici.setLabel(" Pausa ");
    }
    else {
       estaPausat = true;
       btnInici.setLabel("Continua");
    }
  }

  // bucle del mecanisme de moviment

  public void run() {

    llegeixValorsEntrada();    
    canvas.calculs(x10, v10, a1, x20, v20, a2);
    
    xXoc = canvas.posicioxXoc();
    v1Xoc = canvas.velocitatv1Xoc();
    v2Xoc = canvas.velocitatv2Xoc();
    tXoc = canvas.tempstXoc();
    
    while (true) {
      // While paused or stopped, the loop neither moves nor updates fields, but it still sleeps
      // every iteration.
      if (!estaPausat && !estaAturat) {
        canvas.moure(x10, v10, a1, x20, v20, a2, mostraVectorVelocitat, mostraVectorAcceleracio);
        // canvas.fi() is read right after each step, so the readout below shows the final step's
        // values before the loop ends.
        estaAturat = canvas.fi();
        jFieldx1.setText(String.valueOf(canvas.posiciox1())+" m");
        jFieldx2.setText(String.valueOf(canvas.posiciox2())+" m");
        jFieldv1.setText(String.valueOf(canvas.velocitatv1())+" m/s");
        jFieldv2.setText(String.valueOf(canvas.velocitatv2())+" m/s");
        jFieldt.setText(String.valueOf(canvas.tempst())+" s");
        // On the final step the button offers a reset and the thread ends itself, so executaInici
        // will take the estaAturat branch next.
        if (estaAturat) {
          btnInici.setLabel(" Reset ");
          Thread.currentThread().stop();
          }
      }

      // An interrupt while sleeping ends the loop by returning from run.
      try {
          Thread.sleep(retard);  }
      catch (InterruptedException ex)  {
          return; }
    }
  }

  /**
   * Updates the canvas flag and repaints at once, so toggling takes effect even while paused or
   * stopped.
   */
  void checkboxVelocitat_itemStateChanged(ItemEvent e) {
    mostraVectorVelocitat = checkboxVelocitat.getState();
    canvas.setMostraVectorVelocitat(mostraVectorVelocitat);
    canvas.repaint();
  }

  void checkboxAcceleracio_itemStateChanged(ItemEvent e) {
    mostraVectorAcceleracio = checkboxAcceleracio.getState();
    canvas.setMostraVectorAcceleracio(mostraVectorAcceleracio);
    canvas.repaint();
  }

  /**
   * Only forwards the state; no repaint is requested here, unlike the two vector checkboxes.
   */
  void checkboxAjustaTrama_itemStateChanged(ItemEvent e) {
    ajustaTrama = checkboxAjustaTrama.getState();
    canvas.setAjustaTrama(ajustaTrama);
  }

  /**
   * Rewrites the readout, then copies the canvas's initial values into the six input fields, so a
   * later llegeixValorsEntrada or focus check reads what the canvas holds.
   */
  void canvas_mouseDragged(MouseEvent e) {
    escriuValorsSortida();
    jFieldx10.setText(String.valueOf(canvas.posiciox10()));
    jFieldx20.setText(String.valueOf(canvas.posiciox20()));
    jFieldv10.setText(String.valueOf(canvas.velocitatv10()));
    jFieldv20.setText(String.valueOf(canvas.velocitatv20()));
    jFielda1.setText(String.valueOf(canvas.acceleracioa1()));
    jFielda2.setText(String.valueOf(canvas.acceleracioa2()));
  }

  // llegeix els valors d'entrada (posicio inicial, velocitat inicial i
  // acceleracio de cada mobil)
  
  public void llegeixValorsEntrada() {
    // Overwrites all six members from the fields; any non-numeric field throws
    // NumberFormatException to the caller, which the focus handlers rely on to detect an invalid
    // sibling field.
    x10 = Integer.parseInt(jFieldx10.getText());
    v10 = Integer.parseInt(jFieldv10.getText());
    a1 = Double.parseDouble(jFielda1.getText());
    x20 = Integer.parseInt(jFieldx20.getText());
    v20 = Integer.parseInt(jFieldv20.getText());
    a2 = Double.parseDouble(jFielda2.getText());
  }
  
  /**
   * Formats the canvas's current state with unit suffixes; shared by reset, dragging and
   * redibuixa.
   */
  public void escriuValorsSortida() {
    jFieldx1.setText(String.valueOf(canvas.posiciox1())+" m");
    jFieldx2.setText(String.valueOf(canvas.posiciox2())+" m");
    jFieldv1.setText(String.valueOf(canvas.velocitatv1())+" m/s");
    jFieldv2.setText(String.valueOf(canvas.velocitatv2())+" m/s");
    jFieldt.setText(String.valueOf(canvas.tempst())+" s");
  }
  
  // redibuix el paisatge acualitzant resultats
  
  public void redibuixa() {
    // Pushes the fresh inputs into the canvas setters, recalculates, resets the canvas to its
    // initial state and repaints; called only after a focus-lost check has passed.
    llegeixValorsEntrada();
    canvas.setx10(x10);
    canvas.setv10(v10);
    canvas.seta1(a1);
    canvas.setx20(x20);
    canvas.setv20(v20);
    canvas.seta2(a2);
    canvas.calculs(x10, v10, a1, x20, v20, a2);
    canvas.inici();
    canvas.repaint();
    escriuValorsSortida();
  }
  
  // operacions amb les caixes focus
  
  void jFieldx10_focusGained(FocusEvent e) {
    jFieldx10.selectAll();
  }

  void jFieldv10_focusGained(FocusEvent e) {
    jFieldv10.selectAll();
  }
  
  void jFielda1_focusGained(FocusEvent e) {
    jFielda1.selectAll();
  }

  void jFieldx20_focusGained(FocusEvent e) {
    jFieldx20.selectAll();
  }
  
   void jFieldv20_focusGained(FocusEvent e) {
    jFieldv20.selectAll();
  }
  
  void jFielda2_focusGained(FocusEvent e) {
    jFielda2.selectAll();
  }
    
   // produeix un bip de l'ordinador
   
   public void bip() {
     // Audible signal used by every focus-lost handler when it rejects a value.
     Toolkit.getDefaultToolkit().beep();
   }
   
  /**
   * Validates in two stages: first the field's own range, then the canvas's collision position and
   * extreme positions for the whole input set. Either failure restores the previous value, beeps
   * and returns focus to this field.
   */
  void jFieldx10_focusLost(FocusEvent e) {
    // Saved before llegeixValorsEntrada overwrites x10, so the old valid value can be restored.
    int guardat = x10;
    boolean esNombre = false;
    try {
      // esNombre is set only after this parse succeeds, which lets the catch below tell this
      // field's error from one raised by a sibling field during llegeixValorsEntrada.
      int valor = Integer.parseInt(jFieldx10.getText());
      esNombre = true;
      // Range check on this field alone. For example, entering 4000 with x10 at -600 fails this
      // test, so the field goes back to "-600"; x10 itself was never changed on this path.
      if (valor < -3500 || valor > 3500) {
        jFieldx10.setText(String.valueOf(guardat));
        bip();
        jFieldx10.requestFocus();
        jFieldx10.selectAll();}
      else {
        // Reads all six fields, then recalculates so the checks below see the candidate inputs.
        llegeixValorsEntrada();
        canvas.calculs(x10, v10, a1, x20, v20, a2);
        // Rejects inputs whose collision point lies beyond ±3500 or whose computed minimum or
        // maximum position leaves that range, even though each field is within range on its own.
        if ((Math.abs(canvas.posicioxXoc()) > 3500 ||
           canvas.posicioxMin() < -3500) || canvas.posicioxMax() > 3500){
          jFieldx10.setText(String.valueOf(guardat));
          x10 = guardat;
          // Recomputing with the restored value leaves the canvas holding results for the last
          // accepted inputs.
          canvas.calculs(x10, v10, a1, x20, v20, a2);
          bip();
          jFieldx10.requestFocus();
          jFieldx10.selectAll();
        }
        else
          redibuixa();
      }
    }
    catch (NumberFormatException ev) {
      // Si aquest camp es un nombre, el que no ho es es un altre camp, que ja es queda el focus
      if (esNombre)
        return;
      // Reached only when this field's own text is not an integer; focus stays here until it is
      // fixed.
      jFieldx10.requestFocus();
      jFieldx10.selectAll();
      bip();
    }
  }

  void jFieldv10_focusLost(FocusEvent e) {
    int guardat = v10;
    boolean esNombre = false;
    try {
      int valor = Integer.parseInt(jFieldv10.getText());
      esNombre = true;
      // Velocities are limited to ±100; the rest of the flow matches the position handler.
      if (valor < -100 || valor > 100) {
        jFieldv10.setText(String.valueOf(guardat));
        bip();
        jFieldv10.requestFocus();
        jFieldv10.selectAll();}
      else {
        llegeixValorsEntrada();
        canvas.calculs(x10, v10, a1, x20, v20, a2);
        if ((Math.abs(canvas.posicioxXoc()) > 3500 ||
           canvas.posicioxMin() < -3500) || canvas.posicioxMax() > 3500) {
          jFieldv10.setText(String.valueOf(guardat));
          v10 = guardat;
          canvas.calculs(x10, v10, a1, x20, v20, a2);
          bip();
          jFieldv10.requestFocus();
          jFieldv10.selectAll();
        }
        else
          redibuixa();
      }
    }
    catch (NumberFormatException ev) {
      // A parse failure after esNombre was set came from another field, so this handler leaves
      // that field's handling to its own focus logic.
      if (esNombre)
        return;
      jFieldv10.requestFocus();
      jFieldv10.selectAll();
      bip();
    }
  }

  void jFielda1_focusLost(FocusEvent e) {
    double guardat = a1;
    boolean esNombre = false;
    try {
      double valor = Double.parseDouble(jFielda1.getText());
      esNombre = true;
      // Accelerations are parsed as doubles and limited to ±10, so a value such as 2.5 passes
      // here, while the velocity and position fields accept only integers.
      if (valor < -10 || valor > 10) {
        jFielda1.setText(String.valueOf(guardat));
        bip();
        jFielda1.requestFocus();
        jFielda1.selectAll();}
      else {
        llegeixValorsEntrada();
        canvas.calculs(x10, v10, a1, x20, v20, a2);
        if ((Math.abs(canvas.posicioxXoc()) > 3500 ||
           canvas.posicioxMin() < -3500) || canvas.posicioxMax() > 3500) {
          jFielda1.setText(String.valueOf(guardat));
          a1 = guardat;
          canvas.calculs(x10, v10, a1, x20, v20, a2);
          bip();
          jFielda1.requestFocus();
          jFielda1.selectAll();
        }
        else
          redibuixa();
      }
    }
    catch (NumberFormatException ev) {
      if (esNombre)
        return;
      jFielda1.requestFocus();
      jFielda1.selectAll();
      bip();
    }
  }

  void jFieldx20_focusLost(FocusEvent e) {
    int guardat = x20;
    boolean esNombre = false;
    try {
      int valor = Integer.parseInt(jFieldx20.getText());
      esNombre = true;
      // Same two-stage check as for the first body's position, applied to the second body's
      // initial position.
      if (valor < -3500 || valor > 3500) {
        jFieldx20.setText(String.valueOf(guardat));
        bip();
        jFieldx20.requestFocus();
        jFieldx20.selectAll();}
      else {
        llegeixValorsEntrada();
        canvas.calculs(x10, v10, a1, x20, v20, a2);
        if ((Math.abs(canvas.posicioxXoc()) > 3500 ||
           canvas.posicioxMin() < -3500) || canvas.posicioxMax() > 3500) {
          jFieldx20.setText(String.valueOf(guardat));
          x20 = guardat;
          canvas.calculs(x10, v10, a1, x20, v20, a2);
          bip();
          jFieldx20.requestFocus();
          jFieldx20.selectAll();
        }
        else
          redibuixa();
      }
    }
    catch (NumberFormatException ev) {
      if (esNombre)
        return;
      jFieldx20.requestFocus();
      jFieldx20.selectAll();
      bip();
    }
  }

  void jFieldv20_focusLost(FocusEvent e) {
    int guardat = v20;
    boolean esNombre = false;
    try {
      int valor = Integer.parseInt(jFieldv20.getText());
      esNombre = true;
      // Second body's velocity, with the same ±100 limit and restore-on-failure flow.
      if (valor < -100 || valor > 100) {
        jFieldv20.setText(String.valueOf(guardat));
        bip();
        jFieldv20.requestFocus();
        jFieldv20.selectAll();}
      else {
        llegeixValorsEntrada();
        canvas.calculs(x10, v10, a1, x20, v20, a2);
        if ((Math.abs(canvas.posicioxXoc()) > 3500 ||
           canvas.posicioxMin() < -3500) || canvas.posicioxMax() > 3500) {
          jFieldv20.setText(String.valueOf(guardat));
          v20 = guardat;
          canvas.calculs(x10, v10, a1, x20, v20, a2);
          bip();
          jFieldv20.requestFocus();
          jFieldv20.selectAll();
        }
        else
          redibuixa();
      }
    }
    catch (NumberFormatException ev) {
      if (esNombre)
        return;
      jFieldv20.requestFocus();
      jFieldv20.selectAll();
      bip();
    }
  }
  
  void jFielda2_focusLost(FocusEvent e) {
    double guardat = a2;
    boolean esNombre = false;
    try {
      double valor = Double.parseDouble(jFielda2.getText());
      esNombre = true;
      // Second body's acceleration, with the same ±10 limit; restoring writes the previous double
      // back as text.
      if (valor < -10 || valor > 10) {
        jFielda2.setText(String.valueOf(guardat));
        bip();
        jFielda2.requestFocus();
        jFielda2.selectAll();}
      else {
        llegeixValorsEntrada();
        canvas.calculs(x10, v10, a1, x20, v20, a2);
        if ((Math.abs(canvas.posicioxXoc()) > 3500 ||
           canvas.posicioxMin() < -3500) || canvas.posicioxMax() > 3500) {
          jFielda2.setText(String.valueOf(guardat));
          a2 = guardat;
          canvas.calculs(x10, v10, a1, x20, v20, a2);
          bip();
          jFielda2.requestFocus();
          jFielda2.selectAll();
        }
        else
          redibuixa();
      }
    }
    catch (NumberFormatException ev) {
      if (esNombre)
        return;
      jFielda2.requestFocus();
      jFielda2.selectAll();
      bip();
    }  
  }
  
}
