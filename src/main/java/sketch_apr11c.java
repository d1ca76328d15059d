import processing.core.PApplet;

/*
**HOW TO CALCULATE BMI
**Metric BMI= (kilograms/(meters*meters))
**English BMI = 703*weight/(height*height) weight in pounds and height in inches
*/

public class sketch_apr11c extends PApplet {

int many = 20; //Number of people
Person[ ] people = new Person[many]; //array of People
String[] input = new String[many]; //initializes input var
int year = 2010; //present year
String title = ""; //what's sorted by, for display purposes
char lastKey; //last key pressed, so help stays up on key releases

//set up names and genders and launch the array
public void setup( ) {
  
  size(800, 600);
  input = loadStrings( "names.txt" ); //loads names into input string array
  fill( people, many );
  
}

//draw key labels and run key functions
public void draw() { //what shows on screen?
  
  background(255, 255, 200);

  // lastKey keeps the last key pressed, so help stays on screen until another key is pressed.
  if (lastKey == '?') help();
  else {

    text( title, width/3, 20 ); //the title, which is a status display
    text( "Press the ? key for help", width*2/3, 30 ); //help key prompt
    text( year, 20, 20);
    showData( people, many );

  }//end of else

}//end of draw( )

public void keyPressed( ) {

  lastKey = key;
  if (key == 'f') fill( people, many );
  if (key == 'a') { //sorts array according to age
    title = "SORTED BY AGE";
    sortByAge( people, many );
  }//if a
  if (key == 'h') { //sorts array according to height
    title = "SORTED BY HEIGHT";
    sortByHeight( people, many );
  }//if h
  if (key == 'w') { //sorts array according to weight
    title = "SORTED BY WEIGHT";
    sortByWeight( people, many );
  }//if w
  if (key == 'b') { //sorts array according to bmi table
    title = "SORTED BY BMI";
    sortByBMI( people, many );
  }
  if (key == 'q') exit( );
  if (key == 'y') {//next year
    // year must advance before nextYear, which ages people from year-born.
    year++;
    for (int i = 0; i < many; i++) {
      people[i].nextYear( );
    }
  }//'y'

}//keyPressed( )

public void help( ) {

  String[] keypress = //add plain-text instructions
  {
    "KEYS:", 

    "f:  Fill the people array " +
    " with new values", 

    "a:  Sort by age", 
    "h:  Sort by height", 
    "w:  Sort by weight", 

    "b:  Sort by BMI", 

    "q:  Quit", 
    "y:  NEXT YEAR"
  };
  for (int i= 0; i < keypress.length; i++) {
    // Lines start two rows down, at y = 24, 36, 48 and so on.
    text (keypress[i], width/2, (i+2)*12);
  }

}//help ( )

//each array creation line calls forth new Person 
public void fill( Person[] people, int many ) {

  for ( int i = 0; i < many; i++ ) {
    
    // Each line of names.txt must hold the gender letter and the name separated by a space, and
    // the file needs at least many lines, or split[1] or input[i] fails.
    String[] split= split( input[i], " " );
    println (split[0]);
    // Only an exact "M" gives a male; any other first token gives a female.
    people[i] = new Person( i, split[0].equals("M"), split[1] );
        //takes male or female data, yields boolean
    
  }//end of for

}//end of fill( )

public void showData( Person[] people, int many ) {

  int x = 10;
  int y = 50;
  // Labels come from the field people, not the parameter, and need at least one person.
  this.people[0].showLabels(x, y);
  y += 22;
  for ( int i = 0; i < many; i++ ) {
    people[i].show(x, y);
    y += 20;//row spacing
  }//end of for

}//end of showData( )

public void sortByHeight( Person[] stuff, int many ) {

  WriteYourOwn.sortByHeight( stuff, many );

}//end of sortByHeight( )

public void sortByWeight( Person[] stuff, int many ) {

  WriteYourOwn.sortByWeight( stuff, many );

}//end of sortByWeight( )

public void sortByAge( Person[] stuff, int many ) {
  
  WriteYourOwn.sortByAge( stuff, many );

}//end of sortByAge( )

public void sortByBMI( Person[] stuff, int many ) {
  
  WriteYourOwn.sortByBMI( stuff, many );

}//end of sortByBMI( )


class Person { //everything we need to know about them
  int number;
  String name = ".";
  boolean male;
  float height, weight, bmi;
  int born;//birth year

  Person(int number, String name, boolean male, float height, float weight, int born) {

    this.number = number;
    this.name = name;
    this.male = male;
    this.born = born;
    this.height=height;
    this.weight=weight;
    bmiRecalc();

  }//end of person constructor 0

  //constructor with random birth year, height and weight
  Person(int number, boolean male, String name) {
    
    this.number = number;
    this.name = name;
    this.male = male;
    // Birth years fall from 1920 to 1999; males get 60 to 76 in and 100 to 200 lb, females 56 to
    // 72 in and 100 to 180 lb.
    born= 1920 + (int)(random(80));
    if (this.male) {
      height= 60+random(16);
      weight= 100+random(100);
    }
    else {
      height= 56+random(16);
      weight= 100+random(80);
    }
    bmiRecalc();
        
  }//end of person constructor

  public void bmiRecalc() {
    
    // Example: 160 lb at 70 in gives 703*160/4900, about 22.96, which is Normal.
    bmi= (703*weight)/sq(height);
  
  }//end of bmiRecalc( )

  public void nextYear( ) {

    //grow an inch a year until 18, a little until 25, shrink slightly after 50
    if (year-born<18) height+=1;
    else if (year-born<25) height+=random(.5F);
    else if (year-born>50) height-=random(.1F);

    if (year-born<18) weight+=random(5);
    else weight+=random(20)-9; //must be positive trend to keep up

    bmiRecalc();
  
  }//end of nextYear( )

  public void show( float x, float y ) {
    
    // Inside this inner class, fill(int) reaches the sketch's colour fill, not the array fill.
    fill(0);
    text( number, 5, y );
    text( year - born, 25, y );
    if ( male ) {
      fill(0, 0, 255);
      text( "M", 50, y );
    }//end of if
    else {
      fill( 255, 0, 0 );
      text( "F", 50, y );
    }//end of else
    

    text( name, 80, y );
    text( height, 150, y );
    text( weight, 200, y );
    text( bmi, 250, y );

    String categories = "";
    if ( bmi < 18.5F ) {
      categories= "Underweight";
      fill(255, 255, 100);
    } //ends of "if less than normal"
    else if ( bmi < 25.0F ) {
      categories= "Normal";
      fill(200, 255, 200);
    } //end of "if normal"
    else if ( bmi < 30.0F ) {
      categories= "Overweight";
      fill(255, 200, 200);
    } //ends of "if more than normal"
    else {
      categories= "Obese";
      fill(255, 200, 255);
    }
    rectMode(CORNER);
    // Bar width is ten pixels per BMI point, so 22.96 draws about 230 pixels.
    rect( 300, y - 12, 10*bmi, 15 );

    fill(0);
    text( categories, 305, y );
  
  }//end of show( )

  public void showLabels( float x, float y ) {
    
    fill(0);
    text( "#", 5, y );
    text( "Age", 25, y );
    text( "M/F", 50, y );
    text( "Name", 80, y );

    text( "Height", 150, y );
    text( "Weight", 200, y );

    text( "BMI", 250, y );
  
  }//end of showLabels( )
  
}//end of Person class


static class WriteYourOwn {

  //sorting a group of objects by one of their attributes using selection
  public static void sortByHeight( Person[] stuff, int many ) {
    
    // Each pass moves the tallest of the first many-i people to index many-i-1, so heights end in
    // ascending order; repeating the swap in the inner loop leaves that order unchanged.
    for ( int i = 0; i < many; i++ ) {
      for ( int j = 0; j < many - i; j++ ) {
        swap(stuff, whereTallest(stuff, many-i), many-i-1);
      }//end of for (inner
    }//end of for (outer

  }//end of sortByHeight( )

  //returns the position of the greatest height
  public static int whereTallest(Person[] stuff, int many) {

    int tallest = 0;
    for (int i = 1; i < many; i++) {
      // Strict > keeps the first of equal heights; the same holds in the other where* methods.
      if (stuff[i].height > stuff[tallest].height) {
        tallest= i;
      }
    }
    return tallest;

  }//end of whereTallest( )
  
  //helps with sorting
  //switches position of entry i and entry j in an array
  public static void swap( Person[] stuff, int i, int j ) {
    Person copy = stuff[i];
    stuff[i] = stuff[j];
    stuff[j] = copy;
  }//end of swap( )

  //selection sort, now for weight
  public static void sortByWeight( Person[] stuff, int many ) {

    for ( int i = 0; i < many; i++ ) {
      for ( int j = 0; j < many - i; j++ ) {
        swap( stuff, whereFattest( stuff, many-i ), many-i-1 );
      }//end of for (inner
    }//end of for (outer

  }//end of sortByWeight( )


  //finds heaviest by measure of weight and also returns position
  public static int whereFattest( Person[] stuff, int many ) {
    
    int fattest = 0;
    for ( int i = 1; i < many; i++ ) {
      if ( stuff[i].weight > stuff[fattest].weight ) {
        fattest= i;
      }//end of if
    }//end of for
    return fattest;

  }//end of whereFattest( )

  //selection sort
  public static void sortByAge( Person[] stuff, int many ) {

    // Because whereYoungest picks the latest birth year, each pass moves the youngest of the first
    // many-i people to the end, so the array ends ordered from oldest to youngest.
    for ( int i = 0; i < many; i++ ) {
      for ( int j = 0; j < many - i; j++ ) {
        swap(stuff, whereYoungest(stuff, many-i), many-i-1);
      }//end of for (inner
    }//ends of for (outer

  }//end of sortByAge( )

  //finds the latest birth year (the youngest) and returns its position
  public static int whereYoungest( Person[] stuff, int many ) {
    
    int youngest = 0;
    for ( int i = 1; i < many; i++ ) {
      if ( stuff[i].born > stuff[youngest].born ) {
        youngest= i;
      }//end of if
    }//end of for
    return youngest;
  
  }//end of whereYoungest( )

  //selection sort for BMI index
  public static void sortByBMI( Person[] stuff, int many ) {

    for ( int i = 0; i < many; i++ ) {
      for ( int j = 0; j < many - i; j++ ) {
        swap(stuff, whereBMI(stuff, many-i), many-i-1);
      }//end of for (inner
    }//end of for (outer

  }//end of sortByBMI( )

  public static int whereBMI( Person[] stuff, int many ) {
    
    int unhealthiness = 0;
    for ( int i = 1; i < many; i++ ) {
      if ( stuff[i].bmi > stuff[unhealthiness].bmi ) {
        unhealthiness= i;
      }//end of if
    }//end of for
    return unhealthiness;
  
  }//end of whereBMI( )

}//end of WriteYourOwn class

static public void main(String[] passedArgs) {
    // The class name given here must match this class for the sketch to launch.
    String[] appletArgs = new String[] { "--bgcolor=#D4D0C8", "sketch_apr11c" };
    PApplet.main(appletArgs);
  }
}
