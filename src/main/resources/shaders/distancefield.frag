#ifdef GL_ES
precision mediump float;
#endif

uniform sampler2D u_texture;
// edge band set by DistanceFieldFontShader.setSmoothing
uniform float u_lower;
uniform float u_upper;

varying vec4 v_color;
varying vec2 v_texCoords;

void main() {
    float alpha = texture2D(u_texture, v_texCoords).a;
    gl_FragColor = vec4(v_color.rgb, v_color.a * smoothstep(u_lower, u_upper, alpha));
}
