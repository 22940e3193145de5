package com.sellebex.config;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Configuración de la mod (ajustable por el usuario).
 *
 * <p>Hay dos parámetros relacionados al cooldown/coste de la Piedra Hogar:</p>
 * <ul>
 *   <li>{@link #cooldownSeconds}: tiempo de espera (en segundos) después de
 *       usar la piedra antes de poder volver a teletransportarse.</li>
 *   <li>{@link #crossDimensionLevelCost}: niveles de experiencia que cuesta
 *       el teletransporte cuando el hogar guardado está en <em>otra</em>
 *       dimensión. Si el hogar está en la misma dimensión donde se usa la
 *       piedra, el teletransporte es siempre gratis y el jugador no necesita
 *       niveles de experiencia.</li>
 * </ul>
 */
public class Config {
    /**
     * Both come from one builder pass, so the values read through CONFIG are the ones backed by
     * the registered CONFIG_SPEC.
     */
    public static final Config CONFIG;
    public static final ModConfigSpec CONFIG_SPEC;

    static {
        final Pair<Config, ModConfigSpec> pair = new ModConfigSpec.Builder()
                .configure(Config::new);
        CONFIG = pair.getLeft();
        CONFIG_SPEC = pair.getRight();
    }

    public final ModConfigSpec.IntValue cooldownSeconds;
    public final ModConfigSpec.IntValue crossDimensionLevelCost;

    private Config(ModConfigSpec.Builder builder) {
        // Groups both keys under a "homestone" section; the pop below must stay paired with this
        // push.
        builder.push("homestone");

        // The range forbids negatives. Zero makes startHomestoneCooldown clear any stored end
        // tick. Large values stay safe because the tick conversion multiplies in long.
        cooldownSeconds = builder
                .comment(
                        "Tiempo de espera (en segundos) despues de usar la piedra hogar antes de",
                        "poder volver a usarla. Por defecto: 300 (5 minutos).",
                        "Pon\u00e9 0 para desactivar el cooldown por completo.")
                .defineInRange("cooldownSeconds", 300, 0, Integer.MAX_VALUE);

        // Read only when the home is in another dimension. Zero skips both level checks and the
        // deduction, because they test cost > 0.
        crossDimensionLevelCost = builder
                .comment(
                        "Cantidad de niveles de experiencia que cuesta teletransportarse a OTRA",
                        "dimension (por ejemplo, del Nether al Overworld). Si el hogar guardado",
                        "esta en la MISMA dimension en la que estas, el teletransporte siempre",
                        "es gratis, sin importar este valor.",
                        "Si el jugador no tiene suficientes niveles, el teletransporte entre",
                        "dimensiones simplemente no ocurre (y se le avisa por que).",
                        "Por defecto: 5. Pon\u00e9 0 para que tambien sea gratis entre dimensiones.")
                .defineInRange("crossDimensionLevelCost", 5, 0, Integer.MAX_VALUE);

        builder.pop();
    }
}
