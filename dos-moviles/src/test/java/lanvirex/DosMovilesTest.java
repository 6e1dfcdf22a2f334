/*
 * Checks the two-body motion window through its real widgets and canvas: each test gets a new
 * Applet1, edits fields, presses the start button or drags on the canvas, then reads back field
 * text, button labels and canvas state. Handlers are called directly instead of through real key
 * or click events, so only their effect is tested. espera is the one point where a test
 * synchronises with background work. The pixel helpers tie the drag tests to the canvas scale.
 */
package lanvirex;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives "Dos móviles" as main starts it: the frame is built and shown, the first paint is
 * waited for, then its own handlers are called on the event thread.
 */
public class DosMovilesTest
{
  Applet1 app;
  MeuCanvas canvas;

  @Before
  public void obre() throws Exception
  {
    // No init() or start() call here: construction and setVisible alone must bring up the default
    // scene.
    app = new Applet1();
    app.setVisible(true);
    canvas = app.canvas;
    // A non-null colorAcc marks the first paint; the later reads of ampleCanvas, altCanvas and
    // pixel positions depend on it.
    espera(() -> canvas.colorAcc != null);
  }

  @After
  public void tanca()
  {
    // anima stays null until a run is started; interrupting it asks the animation thread to end
    // before the window goes.
    if (app.anima != null) app.anima.interrupt();
    app.dispose();
  }

  /**
   * Polls every 20 ms for up to 30 s. Even after a timeout it runs an empty invokeAndWait so every
   * event queued before it has been handled, then checks once more, so a timeout shows up as a
   * failed assertion.
   */
  static void espera(BooleanSupplier condicio) throws Exception
  {
    long fi = System.currentTimeMillis() + 30000;
    while (!condicio.getAsBoolean() && System.currentTimeMillis() < fi)
      Thread.sleep(20);
    EventQueue.invokeAndWait(() -> {});
    assertTrue(condicio.getAsBoolean());
  }

  static void edt(Runnable r) throws Exception
  {
    EventQueue.invokeAndWait(r);
  }

  /**
   * One MOUSE_DRAGGED with button 1 held at canvas pixel (x, y), with no press before it, so only
   * the canvas's drag handling acts.
   */
  void arrossega(int x, int y) throws Exception
  {
    edt(() -> canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_DRAGGED,
        System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false)));
  }

  /**
   * xCanvas measures from the centre, so adding half the width gives the pixel column.
   */
  int xPantalla(double metres)
  {
    return canvas.ampleCanvas / 2 + canvas.xCanvas(metres);
  }

  @Test
  public void arrencaAmbL_escenaPerDefecte()
  {
    assertEquals("Dos m\u00f3viles", app.getTitle());
    assertEquals(800, app.getWidth());
    // The default numbers fit steady acceleration: mobile 1 goes from 45 to 75 m/s, averaging 60
    // m/s, and 60 × 20 s = 1200 m takes it from -600 m to the 600 m meeting point.
    assertEquals(-600, canvas.posiciox10());
    assertEquals(400, canvas.posiciox20());
    assertEquals(20.0, canvas.tempstXoc(), 0);
    assertEquals(600.0, canvas.posicioxXoc(), 0);
    assertFalse(canvas.noXoquen);
    assertTrue(canvas.mostraVectorVelocitat && canvas.mostraVectorAcceleracio);
    assertTrue(canvas.ampleCanvas > 0 && canvas.incTemps > 0);
  }

  @Test
  public void iniciPausaContinuaReset() throws Exception
  {
    // Button cycle: start (Pausa), pause (Continua, with tempst frozen for 200 ms), resume,
    // automatic end at the meeting (Reset), then reset to Inicio at t = 0.
    edt(() -> app.btnInici_actionPerformed(null));
    assertEquals("Pausa", app.btnInici.getLabel().trim());
    espera(() -> canvas.tempst() > 1);
    edt(() -> app.btnInici_actionPerformed(null));
    assertEquals("Continua", app.btnInici.getLabel().trim());
    double aturat = canvas.tempst();
    Thread.sleep(200);
    assertEquals(aturat, canvas.tempst(), 0);
    edt(() -> app.btnInici_actionPerformed(null));
    assertEquals("Pausa", app.btnInici.getLabel().trim());
    espera(() -> app.btnInici.getLabel().trim().equals("Reset"));
    assertEquals("600.0 m", app.jFieldx1.getText());
    assertEquals("75.0 m/s", app.jFieldv1.getText());
    assertEquals("600.0 m", app.jFieldx2.getText());
    assertEquals("-20.0 m/s", app.jFieldv2.getText());
    assertEquals("20.0 s", app.jFieldt.getText());
    edt(() -> app.btnInici_actionPerformed(null));
    assertEquals("Inicio", app.btnInici.getLabel().trim());
    assertEquals(-600.0, canvas.posiciox1(), 0);
    assertEquals("0.0 s", app.jFieldt.getText());
  }

  @Test
  public void campValidRecalculaIRedibuixa() throws Exception
  {
    // Setting the text and calling focusLost stands in for the user leaving the field; the
    // position readout and the meeting time follow.
    edt(() -> { app.jFieldx10.setText("-300"); app.jFieldx10_focusLost(null); });
    assertEquals(-300, canvas.posiciox10());
    assertEquals("-300.0 m", app.jFieldx1.getText());
    assertNotEquals(20.0, canvas.tempstXoc(), 0);
  }

  @Test
  public void campForaDeRangTornaElValorAnticIElTextNoNumericEsQueda() throws Exception
  {
    // fora del rang de la velocitat
    edt(() -> { app.jFieldv10.setText("150"); app.jFieldv10_focusLost(null); });
    // 150 is rejected and the field goes back to the last accepted value, 45.
    assertEquals("45", app.jFieldv10.getText());
    // x dins de rang, pero la trajectoria passa de 3500 m
    edt(() -> app.jFieldx20.requestFocus());
    espera(() -> app.jFieldx20.isFocusOwner());
    edt(() -> { app.jFieldx20.setText("3400"); app.jFieldx20_focusLost(null); });
    // The model is also left untouched: x20 and the 20 s meeting stay as they were.
    assertEquals("400", app.jFieldx20.getText());
    assertEquals(400, canvas.posiciox20());
    assertEquals(20.0, canvas.tempstXoc(), 0);
    // un altre valor fora de rang torna l'ultim valor acceptat, no el rebutjat
    edt(() -> { app.jFieldx20.setText("5000"); app.jFieldx20_focusLost(null); });
    assertEquals("400", app.jFieldx20.getText());
    // text que no es un nombre: el camp es queda el focus
    edt(() -> app.jFielda1.requestFocus());
    espera(() -> app.jFielda1.isFocusOwner());
    edt(() -> app.jFielda1.setText("abc"));
    // After focus is sent to the button, a1 must own focus again with its whole text selected.
    edt(() -> app.btnInici.requestFocus());
    Thread.sleep(300);
    espera(() -> app.jFielda1.isFocusOwner());
    assertEquals("abc", app.jFielda1.getText());
    assertEquals("abc", app.jFielda1.getSelectedText());
  }

  @Test
  public void iniciAmbUnCampNoNumericNoArrenca() throws Exception
  {
    // 4OO contains the letter O, so it fails to parse and the run does not start.
    edt(() -> { app.jFieldx20.setText("4OO"); app.btnInici_actionPerformed(null); });
    assertNull(app.anima);
    assertEquals("Inicio", app.btnInici.getLabel().trim());
    espera(() -> app.jFieldx20.isFocusOwner());
  }

  @Test
  public void caselles_VelIAc_amaguenElsVectors() throws Exception
  {
    edt(() -> { app.checkboxVelocitat.setState(false); app.checkboxVelocitat_itemStateChanged(null); });
    assertFalse(canvas.mostraVectorVelocitat);
    assertTrue(canvas.mostraVectorAcceleracio);
    edt(() -> { app.checkboxAcceleracio.setState(false); app.checkboxAcceleracio_itemStateChanged(null); });
    assertFalse(canvas.mostraVectorAcceleracio);
  }

  @Test
  public void ajustarArrodoneixLaPosicioALaTrama() throws Exception
  {
    // On this row a drag moves mobile 1: 5 px right of -600 m gives -590 m, which is 2 m per
    // pixel.
    int y = canvas.altCanvas - 26;
    arrossega(xPantalla(-600) + 5, y);
    assertEquals(-590, canvas.posiciox10());
    edt(() -> { app.checkboxAjustaTrama.setState(true); app.checkboxAjustaTrama_itemStateChanged(null); });
    // With snapping on, 10 px more would be -570 m; it becomes -560, a multiple of increment.
    arrossega(xPantalla(-590) + 10, y);
    assertEquals(-560, canvas.posiciox10());
    assertEquals(0, canvas.posiciox10() % canvas.increment);
    assertEquals("-560", app.jFieldx10.getText());
  }

  @Test
  public void arrossegarLaPuntaDelVectorCanviaV0IA() throws Exception
  {
    // The velocity arrow is 1 px per m/s: the 45 m/s tip sits 45 px right, and 10 px beyond gives
    // 55.
    arrossega(xPantalla(-600) + 45 + 10, canvas.altCanvas - 45);
    assertEquals(55, canvas.velocitatv10());
    assertEquals("55", app.jFieldv10.getText());
    assertEquals("55.0 m/s", app.jFieldv1.getText());
    // The acceleration arrow is 20 px per m/s²: the default 1.5 m/s² ((75 - 45) / 20) puts the tip
    // 30 px right, and 40 px gives 2.0.
    arrossega(xPantalla(-600) + 30 + 10, canvas.altCanvas - 70);
    assertEquals(2.0, canvas.acceleracioa1(), 0);
    assertEquals("2.0", app.jFielda1.getText());
  }

  @Test
  public void senseXocMostraNoChocanEn50s() throws Exception
  {
    // The pair no longer meet, and 50 s is shown in place of a meeting time.
    edt(() -> { app.jFielda1.setText("0"); app.jFielda2.setText("0.5"); app.jFielda2_focusLost(null); });
    assertTrue(canvas.noXoquen);
    assertEquals(50.0, canvas.tempstXoc(), 0);
  }

  @Test(timeout = 5000)
  public void velocitatsIAcceleracionsIgualsNoXoquen()
  {
    // Here calculs runs on the test thread; equal speeds and accelerations keep the gap fixed, and
    // the timeout fails the test if the calculation does not return.
    canvas.calculs(-600, 10, 0, 400, 10, 0);
    assertTrue(canvas.noXoquen);
    assertEquals(50.0, canvas.tempstXoc(), 0);
  }

  @Test
  public void unPaintDibuixaElQueDiuenElsCampsILesCaselles() throws Exception
  {
    edt(() -> {
      app.jFieldx10.setText("-300");
      app.jFieldx10_focusLost(null);
      app.checkboxVelocitat.setState(false);
      app.checkboxVelocitat_itemStateChanged(null);
    });
    edt(() -> canvas.paint(canvas.getGraphics()));
    assertEquals(-300, canvas.posiciox10());
    assertFalse(canvas.mostraVectorVelocitat);
  }

  @Test
  public void totsElsControlsDeDaltCabenEnLaFila()
  {
    // A control reaching below the panel's height would be cut off; the failure message names it.
    for (Component c : app.panelEntrada.getComponents())
      assertTrue(c.toString(), c.getY() + c.getHeight() <= app.panelEntrada.getHeight());
  }

  @Test
  public void arrossegarLaMarcaDelTempsAlMigDeLaGraficaDonaLaMeitatDeTXoc() throws Exception
  {
    for (int x = 30; x <= 145; x += 5)
      arrossega(x, 50);
    assertEquals(10.0, canvas.tempst(), 0);
  }

  @Test
  public void unTextNoNumericNoEsBarallaElFocusAmbUnAltreCamp() throws Exception
  {
    // Counts a1's focus losses while x20 asks for focus; fewer than 5 in 1.5 s shows the two
    // fields do not keep taking focus from each other.
    AtomicInteger perdues = new AtomicInteger();
    edt(() -> {
      app.jFielda1.addFocusListener(new java.awt.event.FocusAdapter() {
        public void focusLost(FocusEvent e) { perdues.incrementAndGet(); }
      });
      app.jFielda1.requestFocus();
    });
    espera(() -> app.jFielda1.isFocusOwner());
    edt(() -> { app.jFielda1.setText("abc"); app.jFieldx20.requestFocus(); });
    Thread.sleep(1500);
    assertTrue("a1 ha perdut el focus " + perdues + " vegades", perdues.get() < 5);
    espera(() -> app.jFielda1.isFocusOwner());
  }
}
