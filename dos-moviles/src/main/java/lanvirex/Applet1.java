package lanvirex;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

public class Applet1 extends JFrame implements Runnable
{
  volatile boolean estaPausat, estaAturat, estaInici, mostraVectorVelocitat, mostraVectorAcceleracio, ajustaTrama;
  int retard, x10, v10, x20, v20;
  double a1, a2, x1, v1, x2, v2, t, xXoc, v1Xoc, v2Xoc, tXoc;
  Panel panelEntrada    = new Panel();
  Button btnInici      = new Button();
  BorderLayout borderLayout1 = new BorderLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  Panel panelSortida    = new Panel();
  FlowLayout flowLayout2 = new FlowLayout();
  TitledBorder titledBorder1;
  Thread anima = null;
  MeuCanvas canvas;
  Checkbox checkboxVelocitat = new Checkbox(); // Mostra vector velocitat
  Checkbox checkboxAcceleracio = new Checkbox(); // Mostra vector acceleracio
  Checkbox checkboxAjustaTrama = new Checkbox(); // Ajusta la trama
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

  //Construct the frame
  public Applet1()
  {
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    setResizable(false);
    setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
                                                                 //Cierra el programa cuando la ventana se cierra
    setTitle("Dos m\u00f3viles");
  }

  //Component initialization
  private void jbInit() throws Exception
  {
    titledBorder1 = new TitledBorder("");
    titledBorder2 = new TitledBorder("");
    // The frame is fixed at 800x600 and not resizable, so the canvas size stays constant for the
    // drawing scale.
    this.setSize(new Dimension(800, 600));
    this.setLayout(borderLayout1);
    canvas = new MeuCanvas();
    panelEntrada.setLayout(flowLayout1);
    flowLayout1.setHgap(1);
    // Panell superior: control de moviment
    btnInici.setActionCommand(" Inicio ");
    btnInici.setFont(new Font("Dialog", Font.PLAIN, 11));
    btnInici.setForeground(Color.red);
    btnInici.setLabel("   Inicio  ");
    btnInici.setLocale(java.util.Locale.getDefault());
    btnInici.setVisible(true);
    btnInici.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        btnInici_actionPerformed(e);
      }
    });
    //canvas
    canvas.setBackground(new Color(255, 255, 138));
    canvas.addMouseMotionListener(new java.awt.event.MouseMotionAdapter()
    {
      public void mouseDragged(MouseEvent e)
      {
        canvas_mouseDragged(e);
      }
    });
    // Panell superior
    panelEntrada.setBackground(Color.orange);
    // Panel inferior
    panelSortida.setLayout(flowLayout2);
    panelSortida.setBackground(Color.orange);
    // Checkbox mostra velocitat
    checkboxVelocitat.setFont(new Font("Dialog", Font.PLAIN, 11));
    checkboxVelocitat.setForeground(Color.blue);
    checkboxVelocitat.setLabel("Vel");
    checkboxVelocitat.setState(true);
    checkboxVelocitat.addItemListener(new java.awt.event.ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        checkboxVelocitat_itemStateChanged(e);
      }
    });
    // Checkbox mostra acceleracio
    checkboxAcceleracio.setFont(new Font("Dialog", Font.PLAIN, 11));
    checkboxAcceleracio.setForeground(new Color(0, 160, 0));
    checkboxAcceleracio.setLabel("Ac");
    checkboxAcceleracio.setState(true);
    checkboxAcceleracio.addItemListener(new java.awt.event.ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        checkboxAcceleracio_itemStateChanged(e);
      }
    });
    // Checkbox Ajusta la trama
    checkboxAjustaTrama.setFont(new Font("Dialog", Font.PLAIN, 11));
    checkboxAjustaTrama.setLabel("Ajustar");
    checkboxAjustaTrama.setLocale(java.util.Locale.getDefault());
    checkboxAjustaTrama.addItemListener(new java.awt.event.ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        checkboxAjustaTrama_itemStateChanged(e);
      }
    });
    //Camp Textos
    jFieldx10.setBackground(new Color(100, 200, 255));
    jFieldx10.setBorder(BorderFactory.createEtchedBorder());
    jFieldx10.setText("-600");
    jFieldx10.setColumns(4);
    jFieldx10.setHorizontalAlignment(SwingConstants.CENTER);
    jFieldx10.addFocusListener(new java.awt.event.FocusAdapter()
    {
      public void focusLost(FocusEvent e)
      {
        jFieldx10_focusLost(e);
      }

      public void focusGained(FocusEvent e)
      {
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
    jFieldv10.setText("45");
    jFieldv10.setColumns(4);
    jFieldv10.setHorizontalAlignment(SwingConstants.CENTER);
    jFieldv10.addFocusListener(new java.awt.event.FocusAdapter()
    {
      public void focusGained(FocusEvent e)
      {
        jFieldv10_focusGained(e);
      }

      public void focusLost(FocusEvent e)
      {
        jFieldv10_focusLost(e);
      }
    });
    jLabel7.setFont(new Font("Dialog", Font.PLAIN, 11));
    jLabel7.setForeground(Color.black);
    jLabel7.setText("m/s  a=");
    jFieldx20.setBackground(new Color(0, 255, 125));
    jFieldx20.setBorder(BorderFactory.createEtchedBorder());
    jFieldx20.setText("400");
    jFieldx20.setColumns(4);
    jFieldx20.setHorizontalAlignment(SwingConstants.CENTER);
    jFieldx20.addFocusListener(new java.awt.event.FocusAdapter()
    {
      public void focusGained(FocusEvent e)
      {
        jFieldx20_focusGained(e);
      }

      public void focusLost(FocusEvent e)
      {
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
    jFieldv20.addFocusListener(new java.awt.event.FocusAdapter()
    {
      public void focusGained(FocusEvent e)
      {
        jFieldv20_focusGained(e);
      }

      public void focusLost(FocusEvent e)
      {
        jFieldv20_focusLost(e);
      }
    });
    jFielda1.setBackground(new Color(100, 200, 255));
    jFielda1.setBorder(BorderFactory.createEtchedBorder());
    jFielda1.setText("1.5");
    jFielda1.setColumns(4);
    jFielda1.setHorizontalAlignment(SwingConstants.CENTER);
    jFielda1.addFocusListener(new java.awt.event.FocusAdapter()
    {
      public void focusGained(FocusEvent e)
      {
        jFielda1_focusGained(e);
      }

      public void focusLost(FocusEvent e)
      {
        jFielda1_focusLost(e);
      }
    });
    jLabel10.setFont(new Font("Dialog", Font.PLAIN, 11));
    jLabel10.setForeground(Color.black);
    jLabel10.setText("m/s\u00b2  xo=");
    jLabel11.setEnabled(true);
    jLabel11.setFont(new Font("Dialog", Font.PLAIN, 11));
    jLabel11.setForeground(Color.black);
    jLabel11.setText("m/s  a=");
    jFielda2.setBackground(new Color(0, 255, 125));
    jFielda2.setBorder(BorderFactory.createEtchedBorder());
    // Tab from a2 wraps back to x10 so focus cycles through the six input fields.
    jFielda2.setNextFocusableComponent(jFieldx10);
    jFielda2.setText("-3");
    jFielda2.setColumns(4);
    jFielda2.setHorizontalAlignment(SwingConstants.CENTER);
    // Adaptador del paquet per a la perdua del focus
    jFielda2.addFocusListener(new FocusAdapter(this));
    jFielda2.addFocusListener(new java.awt.event.FocusAdapter()
    {
      public void focusGained(FocusEvent e)
      {
        jFielda2_focusGained(e);
      }
    });
    jLabel12.setEnabled(true);
    jLabel12.setFont(new Font("Dialog", Font.PLAIN, 11));
    jLabel12.setForeground(Color.black);
    jLabel12.setText("m/s\u00b2");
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
    jFieldx2.setText("400 m");
    jFieldx2.setColumns(8);
    jFieldx2.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel18.setFont(new Font("Dialog", Font.PLAIN, 11));
    jLabel18.setForeground(Color.black);
    jLabel18.setText("        x=");
    jFieldv1.setBackground(new Color(100, 200, 255));
    jFieldv1.setRequestFocusEnabled(false);
    jFieldv1.setText("45 m/s");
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
    //Afegeix
    // Controls panel inferior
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
    // Controls panel superior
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
    this.add(canvas, BorderLayout.CENTER);
    this.add(panelEntrada, BorderLayout.NORTH);
    this.add(panelSortida, BorderLayout.SOUTH);
    // retard is the pause in milliseconds between animation steps.
    retard = 10;
    estaAturat = true;      // stop
    estaPausat = false;     // pausa
    // estaAturat true with estaInici true is the idle state: the first press of the button starts
    // the motion.
    estaInici = true;

    // Estat vectors acceleracio i velocitat
    mostraVectorVelocitat  = checkboxVelocitat.getState();
    mostraVectorAcceleracio = checkboxAcceleracio.getState();
    // Estat checkbox ajusta trama

    ajustaTrama = checkboxAjustaTrama.getState();
    // I el copiem a canvas
    canvas.setAjustaTrama(ajustaTrama);
    // Dades pels calculs: INICIACIO

    x10 = Integer.parseInt(jFieldx10.getText());
    // These parses run on the hard-coded default texts, so they cannot throw here; integer fields
    // (x, v) must hold whole numbers, while a1 and a2 accept decimals.
    v10 = Integer.parseInt(jFieldv10.getText());
    a1  = Double.parseDouble(jFielda1.getText());
    x20 = Integer.parseInt(jFieldx20.getText());
    v20 = Integer.parseInt(jFieldv20.getText());
    a2  = Double.parseDouble(jFielda2.getText());
    // Cridem a calculs
    canvas.calculs(x10, v10, a1, x20, v20, a2);
    // Recuperem valors del xoc
    xXoc = canvas.posicioxXoc();
    v1Xoc = canvas.velocitatv1Xoc();
    v2Xoc = canvas.velocitatv2Xoc();
    tXoc = canvas.tempstXoc();
  }

  //S'ha clicat btnInici
  void btnInici_actionPerformed(ActionEvent e)
  {
    // Comprova que x1 tinga valor correcte
    try
    {
      // Each field is parsed in turn only to validate it; the parsed values are discarded and
      // executaInici re-reads them. On the first bad field, focus and selection move there and no
      // later field is checked.
      Integer.parseInt(jFieldx10.getText());
                                                                      // x1 correcte
      // Comprova v1 correcte
      try
      {
        Integer.parseInt(jFieldv10.getText());
        // v1 correcte
        // Comprova a1 correcte
        try
        {
          Double.parseDouble(jFielda1.getText());
          // a1 correcte
          // Comprova x2 correcte
          try
          {
            Integer.parseInt(jFieldx20.getText());
            // x2 correcte
            // Comprova v2 correcte
            try
            {
              Integer.parseInt(jFieldv20.getText());
              // v2 correcte
              // Comprova a2 correcte
              try
              {
                Double.parseDouble(jFielda2.getText());
                // a2  correcte
                // Ok: totes les dades son correctes!!!
                // Executar l'inici del moviment
                this.executaInici();
              }
              catch (NumberFormatException ev)
              {
                jFielda2.requestFocus();
                jFielda2.selectAll();
              }
            }
            catch (NumberFormatException ev)
            {
              jFieldv20.requestFocus();
              jFieldv20.selectAll();
            }
          }
          catch (NumberFormatException ev)
          {
            jFieldx20.requestFocus();
            jFieldx20.selectAll();
          }
        }
        catch (NumberFormatException ev)
        {
          jFielda1.requestFocus();
          jFielda1.selectAll();
        }
      }
      catch (NumberFormatException ev)
      {
        jFieldv10.requestFocus();
        jFieldv10.selectAll();
      }
    }
    catch (NumberFormatException ev)
    {
      jFieldx10.requestFocus();
      jFieldx10.selectAll();
    }
  }

  public void executaInici()
  {
    // Metode cridat des de btnInici_actionPerformed
    // Comprova si tenim que iniciar o parar
    // Si els mobils son a la posicio inicial, cal iniciar
    if ((canvas.posiciox1() == x10) && ((canvas.posiciox2()) == x20))
      estaInici = true;
    // Si estem iniciant
    if (estaInici)
    {
      // Atura el fil anterior si encara viu (en pausa, o iniciat fa un moment)
      if (anima != null) anima.stop();
      // Posem a cero tota la resta
      estaAturat = false;
      estaPausat = false;
      estaInici = false;  // Ja hem iniciat
      // Indiquem a canvas que inicie
      canvas.inici();
      // Posem el boto a pausa (clics alterns)
      btnInici.setLabel(" Pausa ");
      // Nou fil per a l'animacio
      // A new animation thread is created on every start; the previous one has either stopped
      // itself when the motion ended or been stopped above.
      anima = new Thread(this);
      anima.start();
    }
    // Si s'ha aturat, torna a l'estat inicial
    else if (estaAturat)
    {
      estaAturat = false;
      estaPausat = false;
      estaInici = true;         //  ja pot iniciar un de nou
      btnInici.setLabel(" Inicio ");   // Posem a "Inicio" el boto
      canvas.inici();
      // Redibuixem
      canvas.repaint();
      // Escrivim valors sortida neutra
      escriuValorsSortida();
    }
    else
    {
      // While running, the button toggles between pause and continue; the animation thread keeps
      // looping during pause and simply skips moving.
      if (estaPausat)
      {
        // Estava pausat
        estaPausat = false;
        btnInici.setLabel(" Pausa ");
      }
      else
      {
        //Estava en execucio. El clic posa en pausa i label diu "Continua"
        estaPausat = true;
        btnInici.setLabel("Continua");
      }

    }
  }

  /**
   * Runs on the animation thread: inputs are read once at start, then the loop moves the mobiles
   * every retard milliseconds (10 ms) until canvas.fi() reports the end.
   */
  public void run()
  {
    // Metode per executar un nou fil on es fa l'animacio
    // recuperem valors actuals
    llegeixValorsEntrada();
    // Llancem calculs
    canvas.calculs(x10, v10, a1, x20, v20, a2);
    // Recuperem valors del xoc
    xXoc = canvas.posicioxXoc();
    v1Xoc = canvas.velocitatv1Xoc();
    v2Xoc = canvas.velocitatv2Xoc();
    tXoc = canvas.tempstXoc();
    for (;;)
    {
      if (!estaPausat)
      {
        // Si no hi ha pausa...
        if (!estaAturat)
        {
          // Movem si no s'ha aturat
          canvas.moure(x10, v10, a1, x20, v20, a2, mostraVectorVelocitat, mostraVectorAcceleracio);
          // Comprova si s'ha aturat
          estaAturat = canvas.fi();
          // Escriu valors numerics
          jFieldx1.setText(String.valueOf(canvas.posiciox1()) + " m");
          jFieldx2.setText(String.valueOf(canvas.posiciox2()) + " m");
          jFieldv1.setText(String.valueOf(canvas.velocitatv1()) + " m/s");
          jFieldv2.setText(String.valueOf(canvas.velocitatv2()) + " m/s");
          jFieldt.setText(String.valueOf(canvas.tempst()) + " s");
          if (estaAturat)
          {
            // S'ha aturat, canviem el text del boto
            btnInici.setLabel(" Reset ");

            // The thread ends itself here with Thread.stop, so no code after this point in the
            // loop runs once the motion has finished.
            Thread.currentThread().stop();
          }
        }
      }
      // Espera
      try
      {
        Thread.sleep(retard);
      }
      catch (InterruptedException e)
      {
        // An interrupt during the sleep ends the animation loop and the thread.
        return;
      }
    }
  }

  void checkboxVelocitat_itemStateChanged(ItemEvent e)
  {
    // Decidim si es mostra el vector velocitat
    mostraVectorVelocitat = checkboxVelocitat.getState();
    canvas.setMostraVectorVelocitat(mostraVectorVelocitat);
    // Redibuixem el canvas
    canvas.repaint();
  }

  void checkboxAcceleracio_itemStateChanged(ItemEvent e)
  {
    // Decidim si es mostra el vector acceleracio
    mostraVectorAcceleracio = checkboxAcceleracio.getState();
    canvas.setMostraVectorAcceleracio(mostraVectorAcceleracio);
    // Redibuixem el canvas
    canvas.repaint();
  }

  void checkboxAjustaTrama_itemStateChanged(ItemEvent e)
  {
    // Decidim si s'ajusta la trama
    ajustaTrama = checkboxAjustaTrama.getState();
    canvas.setAjustaTrama(ajustaTrama);
  }

  /**
   * Dragging on the canvas changes the initial data there; the input fields are refreshed from the
   * canvas so the next read of the fields matches what was dragged.
   */
  void canvas_mouseDragged(MouseEvent e)
  {
    escriuValorsSortida();
    // Initial positions and speeds are shown with String.valueOf of whatever type the canvas
    // returns; if that is a double, the text will include a decimal point and the integer parse on
    // Start will reject it.
    jFieldx10.setText(String.valueOf(canvas.posiciox10()));
    jFieldx20.setText(String.valueOf(canvas.posiciox20()));
    jFieldv10.setText(String.valueOf(canvas.velocitatv10()));
    jFieldv20.setText(String.valueOf(canvas.velocitatv20()));
    jFielda1.setText(String.valueOf(canvas.acceleracioa1()));
    jFielda2.setText(String.valueOf(canvas.acceleracioa2()));
  }

  /**
   * Throws NumberFormatException if any field is not a valid number; callers either validate first
   * or run within a handler that catches it.
   */
  public void llegeixValorsEntrada()
  {
    // Metode que recupera els valors d'entrada
    x10 = Integer.parseInt(jFieldx10.getText());
    v10 = Integer.parseInt(jFieldv10.getText());
    a1  = Double.parseDouble(jFielda1.getText());
    x20 = Integer.parseInt(jFieldx20.getText());
    v20 = Integer.parseInt(jFieldv20.getText());
    a2  = Double.parseDouble(jFielda2.getText());
  }

  public void escriuValorsSortida()
  {
    // Metode que escriu en el panel sud els valors numerics obtinguts
    jFieldx1.setText(String.valueOf(canvas.posiciox1()) + " m");
    jFieldx2.setText(String.valueOf(canvas.posiciox2()) + " m");
    jFieldv1.setText(String.valueOf(canvas.velocitatv1()) + " m/s");
    jFieldv2.setText(String.valueOf(canvas.velocitatv2()) + " m/s");
    jFieldt.setText(String.valueOf(canvas.tempst()) + " s");
  }

  /**
   * Order matters: the new inputs are pushed to the canvas, the trajectory and collision are
   * recomputed, then the mobiles are reset to their start before repainting and refreshing the
   * output fields.
   */
  public void redibuixa()
  {
    // Cada vegada que recuperem els valors d'entrada
    // hem de cridar als calculs i redibuixar el canvas
    // Llegeix els valors
    llegeixValorsEntrada();
    // Els deixa en canvas
    canvas.setx10(x10);
    canvas.setv10(v10);
    canvas.seta1(a1);
    canvas.setx20(x20);
    canvas.setv20(v20);
    canvas.seta2(a2);
    // Cridem a calculs
    canvas.calculs(x10, v10, a1, x20, v20, a2);
    // posicionant-los a inici
    canvas.inici();
    // I el redibuixem
    canvas.repaint();
    // I escrivim valors sortida neutra
    escriuValorsSortida();
  }

  void jFieldx10_focusGained(FocusEvent e)
  {
    //autoselecciona el contingut al rebre el focus
    jFieldx10.selectAll();
  }

  void jFieldv10_focusGained(FocusEvent e)
  {
    jFieldv10.selectAll();
  }

  void jFielda1_focusGained(FocusEvent e)
  {
    jFielda1.selectAll();
  }

  void jFieldx20_focusGained(FocusEvent e)
  {
    jFieldx20.selectAll();
  }

  void jFieldv20_focusGained(FocusEvent e)
  {
    jFieldv20.selectAll();
  }

  void jFielda2_focusGained(FocusEvent e)
  {
    jFielda2.selectAll();
  }

  // Metode per efectuar un bip
  public void bip()
  {
    java.awt.Toolkit.getDefaultToolkit().beep();
  }

  /**
   * Validates x10 when the field loses focus. On a bad number or a value out of range it beeps and
   * takes focus back, so the user cannot leave the field until it is valid.
   */
  void jFieldx10_focusLost(FocusEvent e)
  {
    // guardat is the last value accepted for x10 (a rejected one is put back below), so an
    // out-of-range entry is rolled back to the value the canvas is currently built on, not to
    // whatever the field showed before editing.
    int guardat = x10;
    boolean esNombre = false;
    try
    {
      int valor = Integer.parseInt(jFieldx10.getText());
      esNombre = true;
      // Positions are limited to -3500..3500; the same bound is applied to the collision point and
      // to the minimum and maximum positions computed by the canvas.
      if ((valor < -3500) || (valor > 3500))
      {
        // Fora de rang
        jFieldx10.setText(String.valueOf(guardat)); // Guardat valor
        // Bip
        bip();
        // I surt
        jFieldx10.requestFocus();
        jFieldx10.selectAll();
        return;
      }

      // Recupera els valors d'entrada
      llegeixValorsEntrada();
      // Efectua calculs
      canvas.calculs(x10, v10, a1, x20, v20, a2);
      // Si es fora de rang, guarda l'antic
      if ((Math.abs(canvas.posicioxXoc()) > 3500) || (canvas.posicioxMin() < -3500)  || (canvas.posicioxMax() > 3500))
      {
        // Fora de rang
        jFieldx10.setText(String.valueOf(guardat));  // Guarda l'ultim correcte
        x10 = guardat;
        canvas.calculs(x10, v10, a1, x20, v20, a2);
        // Bip
        bip();
        // I surt
        jFieldx10.requestFocus();
        jFieldx10.selectAll();
        return;
      }
      // Tot ok
      redibuixa();
    }
    catch (NumberFormatException ev)
    {
      // Si aquest camp es un nombre, el que no ho es es un altre camp, que ja es queda el focus
      if (esNombre)
        return;
      // No s'ha introduit un nombre
      jFieldx10.requestFocus();
      jFieldx10.selectAll();
      // Bip!!!
      bip();
    }
  }

  void jFieldv10_focusLost(FocusEvent e)
  {
    int guardat = v10;
    boolean esNombre = false;
    try
    {
      int valor = Integer.parseInt(jFieldv10.getText());
      esNombre = true;
      // Initial speeds are limited to -100..100 m/s before any trajectory check is made.
      if ((valor < -100) || (valor > 100))
      {
        // Fora de rang
        jFieldv10.setText(String.valueOf(guardat)); // Guardat valor
        // Bip
        bip();
        // I surt
        jFieldv10.requestFocus();
        jFieldv10.selectAll();
        return;
      }
      // Recupera els valors d'entrada
      llegeixValorsEntrada();
      // Efectua calculs
      canvas.calculs(x10, v10, a1, x20, v20, a2);
      // Si es fora de rang, guarda l'antic
      if ((Math.abs(canvas.posicioxXoc()) > 3500) || (canvas.posicioxMin() < -3500)  || (canvas.posicioxMax() > 3500))
      {
        // Fora de rang
        jFieldv10.setText(String.valueOf(guardat));  // Guarda l'ultim correcte
        v10 = guardat;
        canvas.calculs(x10, v10, a1, x20, v20, a2);
        // Bip
        bip();
        // I surt
        jFieldv10.requestFocus();
        jFieldv10.selectAll();
        return;
      }
      // Tot ok
      redibuixa();
    }
    catch (NumberFormatException ev)
    {
      if (esNombre)
        return;
      // No s'ha introduit un nombre
      jFieldv10.requestFocus();
      jFieldv10.selectAll();
      // Bip!!!
      bip();
    }
  }

  void jFielda1_focusLost(FocusEvent e)
  {
    double guardat = a1;
    boolean esNombre = false;
    try
    {
      double valor = Double.parseDouble(jFielda1.getText());
      esNombre = true;
      // Accelerations are limited to -10..10 m/s²; the comparison is on doubles, so 10.0 itself is
      // accepted.
      if ((valor < -10) || (valor > 10))
      {
        // Fora de rang
        jFielda1.setText(String.valueOf(guardat)); // Guardat valor
        // Bip
        bip();
        // I surt
        jFielda1.requestFocus();
        jFielda1.selectAll();
        return;
      }
      // Recupera els valors d'entrada
      llegeixValorsEntrada();
      // Efectua calculs
      canvas.calculs(x10, v10, a1, x20, v20, a2);
      // Si es fora de rang, guarda l'antic
      if ((Math.abs(canvas.posicioxXoc()) > 3500) || (canvas.posicioxMin() < -3500)  || (canvas.posicioxMax() > 3500))
      {
        // Fora de rang
        jFielda1.setText(String.valueOf(guardat));  // Guarda l'ultim correcte
        a1 = guardat;
        canvas.calculs(x10, v10, a1, x20, v20, a2);
        // Bip
        bip();
        // I surt
        jFielda1.requestFocus();
        jFielda1.selectAll();
        return;
      }
      // Tot ok
      redibuixa();
    }
    catch (NumberFormatException ev)
    {
      if (esNombre)
        return;
      // No s'ha introduit un nombre
      jFielda1.requestFocus();
      jFielda1.selectAll();
      // Bip!!!
      bip();
    }
  }

  void jFieldx20_focusLost(FocusEvent e)
  {
    int guardat = x20;
    boolean esNombre = false;
    try
    {
      int valor = Integer.parseInt(jFieldx20.getText());
      esNombre = true;
      if ((valor < -3500) || (valor > 3500))
      {
        // Fora de rang
        jFieldx20.setText(String.valueOf(guardat)); // Guardat valor
        // Bip
        bip();
        // I surt
        jFieldx20.requestFocus();
        jFieldx20.selectAll();
        return;
      }
      // Recupera els valors d'entrada
      llegeixValorsEntrada();
      // Efectua calculs
      canvas.calculs(x10, v10, a1, x20, v20, a2);
      // Si es fora de rang, guarda l'antic
      if ((Math.abs(canvas.posicioxXoc()) > 3500) || (canvas.posicioxMin() < -3500)  || (canvas.posicioxMax() > 3500))
      {
        // Fora de rang
        jFieldx20.setText(String.valueOf(guardat));  // Guarda l'ultim correcte
        x20 = guardat;
        canvas.calculs(x10, v10, a1, x20, v20, a2);
        // Bip
        bip();
        // I surt
        jFieldx20.requestFocus();
        jFieldx20.selectAll();
        return;
      }
      // Tot ok
      redibuixa();
    }
    catch (NumberFormatException ev)
    {
      if (esNombre)
        return;
      // No s'ha introduit un nombre
      jFieldx20.requestFocus();
      jFieldx20.selectAll();
      // Bip!!!
      bip();
    }
  }

  void jFieldv20_focusLost(FocusEvent e)
  {
    int guardat = v20;
    boolean esNombre = false;
    try
    {
      int valor = Integer.parseInt(jFieldv20.getText());
      esNombre = true;
      if ((valor < -100) || (valor > 100))
      {
        // Fora de rang
        jFieldv20.setText(String.valueOf(guardat)); // Guardat valor
        // Bip
        bip();
        // I surt
        jFieldv20.requestFocus();
        jFieldv20.selectAll();
        return;
      }
      // Recupera els valors d'entrada
      llegeixValorsEntrada();
      // Efectua calculs
      canvas.calculs(x10, v10, a1, x20, v20, a2);
      // Si es fora de rang, guarda l'antic
      if ((Math.abs(canvas.posicioxXoc()) > 3500) || (canvas.posicioxMin() < -3500)  || (canvas.posicioxMax() > 3500))
      {
        // Fora de rang
        jFieldv20.setText(String.valueOf(guardat));  // Guarda l'ultim correcte
        v20 = guardat;
        canvas.calculs(x10, v10, a1, x20, v20, a2);
        // Bip
        bip();
        // I surt
        jFieldv20.requestFocus();
        jFieldv20.selectAll();
        return;
      }
      // Tot ok
      redibuixa();
    }
    catch (NumberFormatException ev)
    {
      if (esNombre)
        return;
      // No s'ha introduit un nombre
      jFieldv20.requestFocus();
      jFieldv20.selectAll();
      // Bip!!!
      bip();
    }
  }

  void jFielda2_focusLost(FocusEvent e)
  {
    double guardat = a2;
    boolean esNombre = false;
    try
    {
      double valor = Double.parseDouble(jFielda2.getText());
      esNombre = true;
      if ((valor < -10) || (valor > 10))
      {
        // Fora de rang
        jFielda2.setText(String.valueOf(guardat)); // Guardat valor
        // Bip
        bip();
        // I surt
        jFielda2.requestFocus();
        jFielda2.selectAll();
        return;
      }
      // Recupera els valors d'entrada
      llegeixValorsEntrada();
      // Efectua calculs
      canvas.calculs(x10, v10, a1, x20, v20, a2);
      // Si es fora de rang, guarda l'antic
      if ((Math.abs(canvas.posicioxXoc()) > 3500) || (canvas.posicioxMin() < -3500)  || (canvas.posicioxMax() > 3500))
      {
        // Fora de rang
        jFielda2.setText(String.valueOf(guardat));  // Guarda l'ultim correcte
        a2 = guardat;
        canvas.calculs(x10, v10, a1, x20, v20, a2);
        // Bip
        bip();
        // I surt
        jFielda2.requestFocus();
        jFielda2.selectAll();
        return;
      }
      // Tot ok
      redibuixa();
    }
    catch (NumberFormatException ev)
    {
      if (esNombre)
        return;
      // No s'ha introduit un nombre
      jFielda2.requestFocus();
      jFielda2.selectAll();
      // Bip!!!
      bip();
    }
  }

}
