/*
 * Shows the full text of one song or tale chosen by its position. onCreate inflates the
 * textocanciones layout and reads the string extra "item" from the launching Intent. It parses
 * that extra as an integer and uses a switch to put one of seven fixed Spanish texts, indexes 0 to
 * 6, into the textoCanciones TextView. The texts are literals in the code, with \n marking line
 * breaks, so changing a story means editing its case. An index outside 0 to 6 matches no case and
 * leaves the view with whatever text the layout defines.
 */
package com.calrarix.cancionesinfantiles;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Recreating this activity, for example on rotation, shows the same text again, because onCreate
 * re-reads the kept Intent rather than any saved state.
 */
public class TextoCanciones extends Activity {

	/**
	 * Looked up once in onCreate; it is the only view this code writes to.
	 */
	private TextView textView01;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate must run before the layout is set, as Activity requires.
		super.onCreate(savedInstanceState);
		// The layout has to be set before findViewById, or the lookup finds no view and setText
		// fails.
		setContentView(R.layout.textocanciones);

		textView01 = findViewById(R.id.textoCanciones);

		Intent intent = getIntent();
		// getExtras returns null when the Intent has no extras, so every caller must put "item"
		// for the next line to work.
		Bundle extras = intent.getExtras();
		// The position arrives as a String rather than an int, so it has to be parsed before the
		// switch can use it.
		String item = extras.getString("item");

		// Integer.valueOf throws NumberFormatException for null or non-numeric text, e.g. "2"
		// gives 2 while "dos" throws; the result is auto-unboxed into the int.
		int indice = Integer.valueOf(item);

		// Each case matches one position in the caller's list; e.g. item "2" selects the song
		// lyric in case 2.
		switch (indice) {
			// Position 0 is the Alí Babá tale, two paragraphs split by a single newline.
			case 0:
				textView01
						.setText("Alí Babá era un pobre leñador que vivía con su esposa en un pequeño pueblecito dentro de las montañas, allí trabajaba muy duro cortando gigantescos árboles para vender la leña en el mercado del pueblo. Un día que Alí Babá se disponía a adentrarse en el bosque escuchó a lo lejos el relinchar de unos caballos, y temiendo que fueran leñadores de otro poblado que se introducían en el bosque para cortar la leña, cruzó la arboleda hasta llegar a la parte más alta de la colina.\n Una vez allí Alí Babá dejó de escuchar a los caballos y cuando vio como el sol se estaba ocultando ya bajo las montañas, se acordó de que tenía que cortar suficientes árboles para llevarlos al centro del poblado. Así que afiló su enorme hacha y se dispuso a cortar el árbol más grande que había, cuando este empezó a tambalearse por el viento, el leñador se apartó para que no le cayera encima, descuidando que estaba al borde de un precipicio dio un traspiés y resbaló ochenta metros colina abajo hasta que fue a golpearse con unas rocas y perdió el conocimiento. Cuando se despertó estaba amaneciendo, Alí Babá estaba tan mareado que no sabía ni donde estaba, se levantó como pudo y vio el enorme tronco del árbol hecho pedazos entre unas rocas, justo donde terminaba el sendero que atravesaba toda la colina, así que buscó su cesto y se fue a recoger los trozos de leña.");
				break;
			// Position 1 is the tale of the greedy king whose touch turns everything to gold;
			// dialogue lines are split with \n and begin with dashes.
			case 1:
				textView01
						.setText("Un rey muy avaro al que no le preocupaban los problemas de sus súbditos mandó llamar al mago más importante del reino y le dijo: - Quiero que con tu magia consigas que todo lo que toque se convierta en oro, y así convertirme en el rey más rico del mundo.\n- El mago pensó en darle una lecció, y le dijo: \n -Te voy a conceder tu insensato deseo. \n Para tu desgracia, desde este momento todo aquello que roce tu cuerpo se convertirá en oro macizo. \n Y lanzando una carcajada que ponía los pelos de punta, el mago desapareció como por arte de magia. En efecto, desde ese momento todo cuanto tocaba el rey se convertía en oro; una puerta, una silla, la mesa del comedor, el vaso de agua, un pollo asado...  \n ¡No podía beber! ¡No podía comer! \n - ¡Papá, papá! - exclamó la princesita, que se acercaba corriendo a besar a su padre. \n- ¡No, hijita!¡ No te acuerdes a mí! \n Pero ya era tarde... En el mismo momento en que le dio un beso la niña se convirtió en una estatua de oro purísimo. De rodillas en su suelo de oro y llorando a lágrima viva, el rey, tremendamente arrepentido, llamó al mago.  Éste vio que el rey había aprendido la lección y le quitó el desgraciado don. El rey Midas cambió completamente su manera de ser; repartió sus riquezas con la gente y así, siendo generoso, conoció la verdadera felicidad.");
				break;
			// Position 2 is the only song lyric in the set; each verse line ends in \n so the
			// TextView lays it out as a verse.
			case 2:
				textView01.setText("Había un barco chiquitito,\nhabía un barco chiquitito, \nque no sabi-bi-bía navegar, \nque no sabi-bi-bía navegar, \n¡oe! ¡oe! ¡oe! ¡oe! ¡oe! ¡oe! \nDespués de cinco o seis semanas,\ndespués de cinco o seis semanas, \nno había na-na-nada que comer, \nno había na-na-nada que comer, \n¡oe! ¡oe! ¡oe! ¡oe! ¡oe! ¡oe! \nY prepararon calcetines, \ny prepararon calcetines, \ncon salsa blan-blan-blanca y al jerez,\ncon salsa blan-blan-blanca y al jerez,\n ¡oe! ¡oe! ¡oe! ¡oe! ¡oe! ¡oe!");
				break;
			// Position 3 is the fable of the crow and the cheese, one paragraph with no line
			// breaks.
			case 3:
				textView01
						.setText("Un gran cuervo negro volaba sobre un campo de maíz dorado, cuando vio a un grupo de personas merendando a la sombra de un castaño. Qué suerte , pensó. Seguramente, esta gente me dejará algún bocado sabroso. Con esta ¡dea se instaló en una rama, justo encima de ellos. Esperó y esperó, hasta que su paciencia se vio recompensada. Al irse, los excursionistas dejaron un gran trozo de queso. Hice bien en esperar, pensó el cuervo, lanzándose a recoger el queso con el pico. ¡Qué listo soy! Casi sin tocar el suelo se volvió a su rama del árbol. Estaba a punto de empezar a comer cuando una zorra salió del campo de maíz");
				break;
			// Position 4 is the tale of the greedy fox stuck in the tree; each speaker's turn
			// starts on a new line after \n.
			case 4:
				textView01
						.setText("Un buen día, un zorro encontró una cesta de comida que unos granjeros habían dejado en el hueco de un árbol. Haciéndose tan pequeño como pudo, pasó por el estrecho agujero para que los demás animales no le vieran zampándose aquel rico banquete. El zorro comió, comió, comió... y comió todavía un poco más. ¡No había comido tanto en toda su vida! Pero cuando terminó todo y quiso salir del árbol, no pudo moverse ni un centímetro. ¡Se había vuelto demasiado gordo para salir por el hueco! Pero el zorro glotón no cayó en la cuenta de que había comido demasiado y pensó que el árbol se había hecho más pequeño. Asomó la cabeza por el agujero y gritó:\n-ISocorrooo! iSocorrooo! Sacadme de esta horrible trampa.\nEn ese mismo momento, una comadreja pasó por allí y, al verla, el zorro exclamó:\n-Oye, comadreja, ayúdame a salir. El árbol está encogiendo y me está aplastando.\n-A mí no me lo parece -rió la pequeña comadreja- El árbol es igual de grande que cuando lo he visto esta mañana. Quizá tú hayas engordado.\n-¡No digas tonterías y sácame de aquí! -le chilló el zorro— Me muero, en serio.\nA esto la comadreja replicó: -Lo tienes bien merecido por comer demasiado. Lo malo es que tienes los ojos más grandes que el estómago. Tendrás que quedarte ahí hasta que adelgaces... y entonces podrás salir. Así aprenderás a no ser tan glotón.\nEl pobre zorro tuvo que quedarse dos días y dos noches en su triste encierro. ¡Nunca jamás volvería a comer tanto!");
				break;
			// Position 5 is Caperucita Roja; its paragraphs start with \n, and one break also
			// carries tab characters that show as an indent.
			case 5:
				textView01
						.setText("Había una vez una adorable niña que era querida por todo aquél que la conociera, pero sobre todo por su abuelita, y no quedaba nada que no le hubiera dado a la niña. Una vez le regaló una pequeña caperuza o gorrito de un color rojo, que le quedaba tan bien que ella nunca quería usar otra cosa, así que la empezaron a llamar Caperucita Roja. Un día su madre le dijo:\n Ven, Caperucita Roja, aquí tengo un pastel y una botella de vino, llévaselas en esta canasta a tu abuelita que esta enfermita y débil y esto le ayudará. Vete ahora temprano, antes de que caliente el día, y en el camino, camina tranquila y con cuidado, no te apartes de la ruta, no vayas a caerte y se quiebre la botella y no quede nada para tu abuelita. Y cuando entres a su dormitorio no olvides decirle, “Buenos días”, ah, y no andes curioseando por todo el aposento. \n Como a medio kilómetro más adentro en el bosque. Su casa está bajo tres grandes robles, al lado de unos avellanos. Seguramente ya los habrás visto,” contestó inocentemente Caperucita Roja. El lobo se dijo en silencio a sí mismo: “¡Qué criatura tan tierna! qué buen bocadito - y será más sabroso que esa viejita. Así que debo actuar con delicadeza para obtener a ambas fácilmente.” Entonces acompañó a Caperucita Roja un pequeño tramo del camino y luego le dijo: “Mira Caperucita Roja, que lindas flores se ven por allá, ¿por qué no vas y recoges algunas? Y yo creo también que no te has dado cuenta de lo dulce que cantan los pajaritos. Es que vas tan apurada en el camino como si fueras para la escuela, mientras que todo el bosque está lleno de maravillas. \n Caperucita Roja levantó sus ojos, y cuando vio los rayos del sol danzando aquí y allá entre los árboles, y vio las bellas flores y el canto de los pájaros, pensó: “Supongo que podría llevarle unas de estas flores frescas a mi abuelita y que le encantarán. \n \t\t\t\tAdemás, aún es muy temprano y no habrá problema si me atraso un poquito, siempre llegaré a buena hora.” Y así, ella se salió del camino y se fue a cortar flores. Y cuando cortaba una, veía otra más bonita, y otra y otra, y sin darse cuenta se fue adentrando en el bosque. Mientras tanto el lobo aprovechó el tiempo y corrió directo a la casa de la abuelita y tocó a la puerta.");
				break;
			// Position 6 is the tale of the proud Viking warrior, split into paragraphs by \n,
			// with one \t inside a paragraph.
			case 6:
				textView01
						.setText("Habitaba una vez en las lejanas tierras del norte, un pueblo de Vikingos. Era un pueblo guerrero y muy fiero, que era respetado y temido por todos los demás. De entre todos destacaba uno, Alf Gandallsen, que era el más terrible y más fuerte de los vikingos. Alto como un oso y fuerte como un león, con sus propios brazos era capaz de luchar contra un toro y vencerle en unos pocos segundos. Y para que todos le conocieran y le temieran, llevaba en su casco y su capa los trofeos de sus victorias: más de cincuenta abalorios sobre la cabeza y cientos de esmeraldas colgando de su capa, una por cada uno de los enemigos derrotados. Alf nunca se quitaba su casco y su capa, le gustaba que todos vieran su logros. \n En su pueblo todos se apartaban cuando el pasaba, por temor a despertar su ira, pero cierto día, un joven que leía despistado y sin mirar por donde iba, se cruzó en su camino, le hizo tropezar y cayó con lo grande que era, enterito en un gran charco. Furioso, Alf le increpó y le desafió a una carrera a muerte hasta el pico más alto de una montaña cercana y al volver el ganador podría ejecutar al perdedor, esa era la forma en que los habitantes de ese pueblo arreglaban sus disputas. El delgaducho joven no tenía elección, pues así eran las costumbres de su pueblo, así que sólo puso una condición. \n - Puesto que mañana salgo de viaje, tenemos que hacer la carrera ahora mismo.\tAlf lanzó una risotada y aceptó orgulloso y sorprendido aquella estúpida condición, y sin mediar otra palabra, empezó a correr hacia la cima de la montaña. El chico, aunque delgado, era terriblemente ágil y muy rápido, y empezó a seguir al gran guerrero a cierta distancia.. Según iba pasando el tiempo, cada vez el gigantón iba más lento y más agotado, durante todo el ascenso y descenso el joven fue siguiendo al gigante, pero en su caso como era más delgado y no llevaba ni casco y capa, apenas estaba cansado, y en los últimos metros cuando iban llegando al pueblo el joven adelanto al gigante y llego el primero.\n Entonces el joven estudiante, les explicó a todos que el orgullo, la ostentación y la soberbia del vikingo fueron las causas para que llegara en segundo lugar y totalmente exhausto, pues el tremendo peso que tenía el casco y la capa, hicieron que Alf se agotase completamente. Alf, como buen guerrero, aceptó su derrota y se puso a disposición del joven, el cual le perdonó la vida, el gigante se quedó impresionado de la inteligencia y la táctica del joven, haciéndose desde ese mismo momento amigo suyo. Desde entonces cambió los símbolos inútiles y superfluos por la austeridad, pasando en todas partes como uno de tantos. En todas, menos en el campo de batalla, donde no se le reconocía por cuernos, espadas o capas, sino por una fiereza y valor sin igual.");

				// With no default branch, indexes that match none of the cases pass through the
				// switch and leave the text unchanged.
				break;
		}

	}
}
