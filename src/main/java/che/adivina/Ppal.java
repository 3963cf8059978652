/*
 * Opens the other screens from a menu. onCreate builds three intents once: one for the screen
 * started with a level, one for the score screen and one for Nueva. Each button handler starts one
 * of them. The three level handlers put 1, 2 or 3 under the extra key valor1 on the same shared
 * intent, so each call overwrites the previous value before starting it.
 */
package che.adivina;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;

/**
 * Main menu that opens a game at a chosen level, the score screen or the word check.
 */
public class Ppal extends Activity {
	
	Typeface fonte;
	Button easyButton, mediumButton, hardButton, scoresButton, exitButton;
	Display display;
	Intent scoresIntent, checkIntent, levelIntent;
	/**
	 * Screen width and height are kept in static fields, so other classes can read them; they hold
	 * 0 until onCreate runs.
	 */
	static int Pwidth, Pheight;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu1);										
		levelIntent = new Intent(this, NuevaSeguir.class);
		scoresIntent = new Intent(this, Marcador.class);
		checkIntent = new Intent(this, Nueva.class);
		
		fonte = Typeface.createFromAsset(getAssets(), "comicshade.ttf");
		display = getWindowManager().getDefaultDisplay();
		Pwidth = display.getWidth();
		Pheight = display.getHeight();
		easyButton = (Button)findViewById(R.id.button1);
		mediumButton = (Button)findViewById(R.id.button2);
		hardButton = (Button)findViewById(R.id.button3);
		scoresButton = (Button)findViewById(R.id.button6);		
		easyButton.setTypeface(fonte);
		mediumButton.setTypeface(fonte);
		hardButton.setTypeface(fonte);
		scoresButton.setTypeface(fonte);		
	}
	
	public void Nivel1 (View view) {
		int level = 1;	
		// The level goes under the key valor1, and the started screen reads it from there.
		levelIntent.putExtra("valor1",level);
		startActivity(levelIntent);
	}
	
	public void Nivel2 (View view) {
		int level = 2;	
		levelIntent.putExtra("valor1",level);
		startActivity(levelIntent);
	}


	public void Nivel3 (View view) {
		int level = 3;	
		levelIntent.putExtra("valor1",level);
		startActivity(levelIntent);
	}
	
	public void Puntos (View view) {
		startActivity(scoresIntent);
	}
	public void Comprobar (View view) {
		startActivity(checkIntent);
	}
	public void Salida (View view) {
		// System.exit ends the whole process, not only this activity.
		System.exit(0);
	}

}
