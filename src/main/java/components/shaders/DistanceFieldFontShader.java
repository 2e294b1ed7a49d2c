/*
 * Shader program for distance-field text, built from shader sources held by Assets; construction
 * fails fast with the compile log.
 */
package components.shaders;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;

import components.assets.Assets;

public class DistanceFieldFontShader extends ShaderProgram {
    public DistanceFieldFontShader() {
        super(Assets.getInstance().getDistanceFieldShaderVert(), Assets.getInstance().getDistanceFieldShaderFrag());
        if (!isCompiled()) throw new RuntimeException("Shader compilation failed:\n" + getLog());
    }

    public void setSmoothing(float smoothing) {
        // Smoothing is clamped to 0..1 and halved: 0.2 gives u_lower 0.4 and u_upper 0.6, while 0
        // puts both at 0.5.
        float delta = 0.5f * MathUtils.clamp(smoothing, 0, 1);
        setUniformf("u_lower", 0.5f - delta);
        setUniformf("u_upper", 0.5f + delta);
    }
}
