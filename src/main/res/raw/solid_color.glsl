precision mediump float;
uniform float red;
uniform float green;
uniform float blue;
uniform float alpha;

void main() {
    gl_FragColor = vec4(red, green, blue, alpha);
}
