/*
 * Checks the main menu's button labels, the screen size it stores and which screen each button
 * opens.
 */
package che.adivina;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PpalTest {

	@Test
	public void theMenuShowsAndMeasuresTheDisplay() {
		Ppal menu = Robolectric.buildActivity(Ppal.class).setup().get();
		assertEquals("Fácil", Jugar.texto(menu, R.id.button1));
		assertEquals("Medio", Jugar.texto(menu, R.id.button2));
		assertEquals("Difícil", Jugar.texto(menu, R.id.button3));
		assertEquals("Puntuación", Jugar.texto(menu, R.id.button6));
		assertEquals("Comprobar palabras", Jugar.texto(menu, R.id.button7));
		// The menu stores the measured display width and height in the static fields Pwidth and
		// Pheight; the test expects 720 by 1280.
		assertEquals(720, Ppal.Pwidth);
		assertEquals(1280, Ppal.Pheight);
	}

	@Test
	public void theButtonsOpenTheLevelsTheScoresAndTheWordCheck() {
		Ppal menu = Robolectric.buildActivity(Ppal.class).setup().get();
		int[] niveles = {R.id.button1, R.id.button2, R.id.button3};
		// Each level button opens NuevaSeguir with its level, 1 to 3, in valor1.
		for (int nivel = 1; nivel <= 3; nivel++) {
			menu.findViewById(niveles[nivel - 1]).performClick();
			// getNextStartedActivity takes each started intent off the queue, so every click is
			// checked against its own intent.
			Intent pregunta = shadowOf(menu).getNextStartedActivity();
			assertEquals(NuevaSeguir.class.getName(), pregunta.getComponent().getClassName());
			assertEquals(nivel, pregunta.getIntExtra("valor1", 0));
		}
		// The score button opens Marcador and the word-check button opens Nueva.
		menu.findViewById(R.id.button6).performClick();
		assertEquals(Marcador.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.findViewById(R.id.button7).performClick();
		assertEquals(Nueva.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}
}
