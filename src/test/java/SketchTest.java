/*
 * Tests the Processing sketch by running it in a real window and checking its state and screen
 * pixels. Each test gets a new sketch from start(), which waits for the first frames and then
 * stops the draw loop. After that, frame() draws exactly one frame on demand, and press() feeds a
 * key to keyPressed before drawing. Bar colours are read from pixels and compared with colourOf,
 * which applies the category limits 18.5, 25 and 30.
 */
import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.function.ToDoubleFunction;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import processing.core.PApplet;

// Runs the sketch in its own window (under Xvfb where there is no display) and drives it by keys.
public class SketchTest {

  static final int UNDERWEIGHT = 0xFFFFFF64, NORMAL = 0xFFC8FFC8, OVERWEIGHT = 0xFFFFC8C8,
      OBESE = 0xFFFFC8FF, BACKGROUND = 0xFFFFFFC8;

  boolean exited;
  sketch_apr11c sketch;

  @Before
  public void start() throws Exception {
    // The anonymous subclass overrides exit so that pressing 'q' only sets a flag, leaving the
    // test runner alive to check it.
    sketch = new sketch_apr11c() {
      public void exit() {
        exited = true;
      }
    };
    PApplet.runSketch(new String[] {"sketch_apr11c"}, sketch);
    while (sketch.frameCount < 3) Thread.sleep(20);
    // With the loop stopped, frames come only from redraw(), so every pixel read matches the state
    // the test has just set up.
    sketch.noLoop();
    frame();
  }

  @After
  public void stop() {
    sketch.dispose();
    sketch.frame.dispose();
  }

  // draws one whole frame, so that get() reads no half-drawn one
  void frame() throws Exception {
    int count = sketch.frameCount;
    sketch.redraw();
    while (sketch.frameCount == count) Thread.sleep(5);
  }

  void press(char key) throws Exception {
    sketch.key = key;
    sketch.keyPressed();
    frame();
  }

  // the colour of row i's bar
  int bar(int i) {
    // Samples one pixel per row, with rows 20 pixels apart, so row 0 is read at y 61 and row 19 at
    // y 441.
    return sketch.get(302, 61 + 20 * i);
  }

  int colourOf(float bmi) {
    return bmi < 18.5F ? UNDERWEIGHT : bmi < 25 ? NORMAL : bmi < 30 ? OVERWEIGHT : OBESE;
  }

  List<String> namesFile() throws Exception {
    try (BufferedReader in = new BufferedReader(new InputStreamReader(
        getClass().getResourceAsStream("/data/names.txt"), "UTF-8"))) {
      return in.lines().collect(Collectors.toList());
    }
  }

  void assertFileOrder() throws Exception {
    List<String> lines = namesFile();
    for (int i = 0; i < 20; i++) {
      // Each line of names.txt is split on a space, giving the sex letter first and the name
      // second; "M" means male.
      String[] split = lines.get(i).split(" ");
      assertEquals(split[1], sketch.people[i].name);
      assertEquals(split[0].equals("M"), sketch.people[i].male);
    }
  }

  @Test
  public void startLoadsNamesTxt() throws Exception {
    assertEquals(800, sketch.width);
    assertEquals(600, sketch.height);
    assertEquals(20, namesFile().size());
    assertFileOrder();
  }

  @Test
  public void tableShowsABarPerPerson() {
    for (int i = 0; i < 20; i++) assertEquals(colourOf(sketch.people[i].bmi), bar(i));
  }

  @Test
  public void helpStaysUntilAnotherKeyIsPressed() throws Exception {
    press('?');
    // The key changes but keyPressed is not called, so the frame drawn next must still show the
    // help screen over the first bar.
    sketch.key = PApplet.CODED; // what Shift's release does
    frame();
    assertEquals(BACKGROUND, bar(0));
    press('w');
    assertEquals(colourOf(sketch.people[0].bmi), bar(0));
  }

  @Test
  public void fMakesNewValuesInFileOrder() throws Exception {
    float[] heights = new float[20];
    for (int i = 0; i < 20; i++) heights[i] = sketch.people[i].height;
    // Sorting by height first means 'f' must really put people back in file order, not just leave
    // them where they were.
    press('h');
    press('f');
    assertFileOrder();
    boolean changed = false;
    // At least one height must differ, so 'f' has to make new values and not only reorder the old
    // ones.
    for (int i = 0; i < 20; i++) changed |= heights[i] != sketch.people[i].height;
    assertTrue(changed);
  }

  // presses key, then checks the title and that value ascends down the table
  void assertSorts(char key, String title, ToDoubleFunction<sketch_apr11c.Person> value)
      throws Exception {
    press(key);
    assertEquals(title, sketch.title);
    for (int i = 1; i < 20; i++) {
      assertTrue(value.applyAsDouble(sketch.people[i - 1]) <= value.applyAsDouble(sketch.people[i]));
    }
  }

  @Test
  public void aSortsOldestFirst() throws Exception {
    assertSorts('a', "SORTED BY AGE", p -> p.born);
  }

  @Test
  public void hwbSortAscending() throws Exception {
    assertSorts('h', "SORTED BY HEIGHT", p -> p.height);
    assertSorts('w', "SORTED BY WEIGHT", p -> p.weight);
    assertSorts('b', "SORTED BY BMI", p -> p.bmi);
  }

  @Test
  public void yIsNextYear() throws Exception {
    sketch.people[0].born = 2000;
    float height = sketch.people[0].height;
    press('y');
    assertEquals(2011, sketch.year);
    assertEquals(height + 1, sketch.people[0].height, 0);
    for (sketch_apr11c.Person p : sketch.people) {
      assertEquals(703 * p.weight / (p.height * p.height), p.bmi, 0.001);
    }
  }

  @Test
  public void qQuits() throws Exception {
    press('q');
    assertTrue(exited);
  }

  @Test
  public void bmiAndItsCategoryBoundaries() throws Exception {
    assertEquals(22.96, sketch.new Person(0, "A", true, 70, 160, 1990).bmi, 0.01);
    float[] bmis = {18.4F, 18.5F, 24.95F, 25, 29.95F, 30};
    int[] colours = {UNDERWEIGHT, NORMAL, NORMAL, OVERWEIGHT, OVERWEIGHT, OBESE};
    for (int i = 0; i < bmis.length; i++) {
      // Adding 0.001 keeps float rounding from landing just under a boundary. For BMI 25, the
      // weight is about 174.25, which gives back slightly more than 25.
      float weight = bmis[i] * 70 * 70 / 703 + 0.001F;
      sketch.people[i] = sketch.new Person(i, "A", true, 70, weight, 1990);
    }
    frame();
    for (int i = 0; i < bmis.length; i++) assertEquals(colours[i], bar(i));
  }

  @Test
  public void nextYearByAge() {
    int[] ages = {17, 18, 24, 25, 50, 51};
    sketch_apr11c.Person[] people = new sketch_apr11c.Person[ages.length];
    for (int i = 0; i < ages.length; i++) {
      // Born this many years before the current year, so that nextYear sees the given age.
      people[i] = sketch.new Person(i, "A", true, 60, 150, sketch.year - ages[i]);
      people[i].nextYear();
    }
    // A 17-year-old grows exactly 1, while 18 and 24 grow by less than 0.5.
    assertEquals(61, people[0].height, 0);
    assertTrue(people[0].weight >= 150 && people[0].weight < 155);
    for (int i = 1; i <= 2; i++) {
      assertTrue(people[i].height > 60 && people[i].height < 60.5);
      assertTrue(people[i].weight >= 141 && people[i].weight < 161);
    }
    // People aged 25 and 50 keep their height, and the 51-year-old shrinks by less than 0.1.
    for (int i = 3; i <= 4; i++) assertEquals(60, people[i].height, 0);
    assertTrue(people[5].height < 60 && people[5].height > 59.9);
  }
}
